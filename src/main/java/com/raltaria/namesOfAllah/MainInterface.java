/*
 * Shows the main layout as this activity's content and keeps no state of its own.
 */
package com.raltaria.namesOfAllah;

import android.app.Activity;
import android.os.Bundle;

public class MainInterface extends Activity {
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}
}
