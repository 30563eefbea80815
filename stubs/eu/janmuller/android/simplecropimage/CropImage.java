/*
 * Small replacement for an image-cropping library screen (eu.janmuller.android.simplecropimage)
 * that cannot be had here. Own code written from its caller (Profile): reads the picture at
 * "image-path1", cuts the largest centred part of the "aspectX":"aspectY" shape out of it, writes
 * it as JPEG to "image-path" and answers RESULT_OK with that path under "image-path". A picture
 * that cannot be read or written answers RESULT_CANCELED. ("scale" has nothing to act on: the
 * caller sends no output size.)
 */
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

public class CropImage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String outputPath = intent.getStringExtra("image-path");
		Bitmap source = BitmapFactory.decodeFile(intent.getStringExtra("image-path1"));
		int aspectX = intent.getIntExtra("aspectX", 0);
		int aspectY = intent.getIntExtra("aspectY", 0);
		setResult(RESULT_CANCELED);
		if (source != null && outputPath != null) {
			int width = source.getWidth();
			int height = source.getHeight();
			if (aspectX > 0 && aspectY > 0) {
				if (width * aspectY > height * aspectX) {
					width = height * aspectX / aspectY;
				} else {
					height = width * aspectY / aspectX;
				}
			}
			Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
					(source.getHeight() - height) / 2, width, height);
			try {
				FileOutputStream out = new FileOutputStream(outputPath);
				cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
				setResult(RESULT_OK, new Intent().putExtra("image-path", outputPath));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		finish();
	}
}
