/*
 * On the UI thread, this task shows a new count on one of two counter pairs and adds one to one of
 * four tally labels, both chosen by kind. Kinds 1 and 3 feed the redHathCounter side; every other
 * kind feeds the bidLabel2 side. Nothing changes once the activity is finishing, and any
 * exception, such as a label that does not hold a number, is only logged.
 */
package com.dradaza.bidwhist;

import com.animation.view.CounterAnimator;

final class CounterUpdateTask implements Runnable {

	final Playingtwo playingtwo;
	/**
	 * The kind selects the tally: 1 goes to bidLabelOne, 3 to bidLabelTwo, 4 to bidLabelThree, and
	 * any other value to bidLabelFour.
	 */
	final int kind;
	/**
	 * The count is shown as given; it is not added to what the counter labels already show.
	 */
	final int count;

	CounterUpdateTask(final Playingtwo playingtwo, final int kind, final int count) {
		this.playingtwo = playingtwo;
		this.kind = kind;
		this.count = count;
	}

	@Override
	public final void run() {
		playingtwo.runOnUiThread(new Runnable() {
			public void run() {
				try {
					if (!playingtwo.isFinishing()) {
						// Kinds 1 and 3 update redHathCounter and cardCountLabelA; every other
						// kind updates bidLabel2 and cardCountLabelB.
						if ((kind == 1) || (kind == 3)) {
							// Example: a count of 7 shows "7" on both redHathCounter and
							// cardCountLabelA.
							playingtwo.redHathCounter.setText(String
									.valueOf(""
											+ (count)));
							playingtwo.cardCountLabelA.setText(String.valueOf(""
									+ (count)));
							new CounterAnimator(playingtwo.redHathCounter).start(); // Animate
							
							// The counter labels are already set at this point, so a parse failure
							// below leaves them updated and skips only the tally.
							if (kind == 1) {
								// The label text must parse as an integer. "4" becomes "5";
								// otherwise the exception is logged and this label stays
								// unchanged.
								int kindSetting = Integer
										.parseInt(playingtwo.bidLabelOne.getText()
												.toString()) + 1;
								playingtwo.bidLabelOne.setText(String
										.valueOf(""
												+ (kindSetting)));

							} else {
								// Here kind is 3, and bidLabelTwo is incremented the same way, so
								// "0" becomes "1".
								int heartCount = Integer
										.parseInt(playingtwo.bidLabelTwo.getText()
												.toString()) + 1;
								playingtwo.bidLabelTwo.setText(String
										.valueOf(""
												+ (heartCount)));
							}
						} else {
							// This branch is reached for every kind other than 1 and 3, including
							// 0, 2 and negative values.
							playingtwo.bidLabel2
									.setText(String.valueOf(""
											+ (count)));
							playingtwo.cardCountLabelB
									.setText(String.valueOf(""
											+ (count)));
							new CounterAnimator(playingtwo.bidLabel2).start(); // Animate

							// Kind 4 increments bidLabelThree; any other kind outside 1 and 3,
							// unknown ones included, increments bidLabelFour.
							if (kind == 4) {
								int clubCount = Integer
										.parseInt(playingtwo.bidLabelThree.getText()
												.toString()) + 1;
								playingtwo.bidLabelThree.setText(String
										.valueOf(""
												+ (clubCount)));

							} else {
								// Kinds 2 and 5 both land here; for example "9" becomes "10".
								int diamondCount = Integer
										.parseInt(playingtwo.bidLabelFour.getText()
												.toString()) + 1;
								playingtwo.bidLabelFour.setText(String
										.valueOf(""
												+ (diamondCount)));
							}
						}
					}
				} catch (Exception e) { // Catch the exception
					e.printStackTrace();
				}
			}
		});
	}
}
