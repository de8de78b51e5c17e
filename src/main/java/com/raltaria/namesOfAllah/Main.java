package com.raltaria.namesOfAllah;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class Main extends Activity {
	private ImageView mUiBackground = null;
	private Thread splashThread = null;
   
    /*
     * While this flag is true the splash thread keeps
     * counting towards _splashTime.
     */
    protected boolean _active = true;
    
    /*
     * The time we wait on our splash screen
     * before firing off our main activity.
     */
    protected int _splashTime = 10000;
    
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.splash);
		mUiBackground = findViewById(R.id.uiBackground);
		mUiBackground.setScaleType(ImageView.ScaleType.FIT_CENTER);
		mUiBackground.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				_active = false;
			}
		});
		
	     SplashScreen();
	}

	public void onDestroy() {
		super.onDestroy();
		// Interrupting cuts the current sleep short.
		splashThread.interrupt();
	}

	protected void SplashScreen() {
		// Waits on the splash screen, then opens the main interface
        splashThread = new Thread() {
            @Override
            public void run() {
                int waited = 0;
                try {
                    // Sleeping in 100 ms steps means a tap ends the wait within 100 ms; 10000 ms
                    // takes 100 steps.
                    while(_active && (waited < _splashTime)) {
                        sleep(100);
                        if(_active) {
                            waited += 100;
                        }
                    }
                } catch(InterruptedException e) {
                    // do nothing
                } finally {
                    // This runs after a timeout, a tap or an interrupt, and only opens the main
                    // interface while this activity is not destroyed.
                    if(!isDestroyed()) {
                        finish();
                        Intent i=new Intent(getApplicationContext(),MainInterface.class);
                        // The intent is started from the application context rather than an
                        // activity, which requires a new task.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    }
                }
            }
        };
        splashThread.start();
	}
}
