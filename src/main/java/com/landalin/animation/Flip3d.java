/*
 * Alternates two views with a repeating 3D flip. run() starts a Handler-based timer that fires
 * task at once and then every time seconds, and task turns the shown view from 0 to ±90 degrees
 * over 500 ms. When that half ends, DisplayNextView posts SwapViews to view1, which hides that
 * view, shows the other and turns it back to 0 over another 500 ms. isFirstImage is the shared
 * state that picks the view and direction; it is flipped after each start.
 */
package com.landalin.animation;

import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

public class Flip3d {	
	private boolean isFirstImage = true;
	
	View view1, view2;
	boolean isRun;
	int time;
	/**
	 * Repeats runnables on the Handler's looper by having each wrapper re-post itself. tasks maps
	 * the caller's runnable to its wrapper so stop() can cancel the pending post. The no-argument
	 * Handler constructor binds to the looper of the creating thread.
	 */
	private class TaskScheduler extends Handler {
		   
	    private ArrayMap<Runnable, Runnable> tasks = new ArrayMap<Runnable, Runnable>();
	 
	    public TaskScheduler() {
	        super();
	    }
	    
	    /**
	     * The first run waits delay ms, then the task repeats every period ms.
	     */
	    public void scheduleAtFixedRate(final Runnable task, long delay, final long period) {
	        Runnable r = new Runnable() {
	 
	            @Override
	            public void run() {
	                task.run();
	                TaskScheduler.this.postDelayed(this, period);
	            }
	 
	        };
	        tasks.put(task, r);
	        postDelayed(r, delay);
	    }
	    
	    /**
	     * Runs task at once on the calling thread, then repeats it every period ms.
	     */
	    public void scheduleAtFixedRate(final Runnable task, final long period) {
	        Runnable r = new Runnable() {
	 
	            @Override
	            public void run() {
	                task.run();
	                TaskScheduler.this.postDelayed(this, period);
	            }
	 
	        };
	        tasks.put(task, r);
	        r.run();
	    }
	 
	    /**
	     * A task that is unknown or already stopped is ignored.
	     */
	    public void stop(Runnable task) {
	        Runnable r = tasks.remove(task);
	        if (r != null) {
	            this.removeCallbacks(r);
	        }
	    }
	};
	  
	TaskScheduler timer;
	public Flip3d(View v1, View v2, int time){
		view1 = v1;
		view2 = v2;
		this.time = time;
		timer = new TaskScheduler();
	}


	public void run() {
		// time is in seconds; time = 3 gives a 3000 ms period.
		timer.scheduleAtFixedRate(task, time * 1000);
	}

	public void stop(){
		if( timer!= null )
			timer.stop(task);
	}

	Runnable task = new Runnable() {
	    public void run() {
	    	// When true, view1 turns 0→90; when false, view2 turns 0→-90. The listener receives
	    	// the value from before the toggle.
	    	if(isFirstImage) {
		    	applyRotation(0, 90);
				isFirstImage = isFirstImage ? false : true;
	    	}
	    	else {
		    	applyRotation(0, -90);
				isFirstImage = isFirstImage ? false : true;
	    	}
	    }
	};
	

	private void applyRotation(float start, float end) {

		// The pivot is view1's centre, and it is also used when view2 turns.
		final float centerX = view1.getWidth() / 2.0f;
		final float centerY = view1.getHeight() / 2.0f;
		Flip3dAnimation rotation =
				new Flip3dAnimation(start, end, centerX, centerY);

		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage));
		
		// Start the animation on the View that is currently shown
		if (isFirstImage) {
			view1.startAnimation(rotation); 
		} else {// isFirstImage is false
			 view2. startAnimation(rotation);
		}
	}

	public final class DisplayNextView implements Animation.AnimationListener {
		private boolean mIsFirstView;

		public DisplayNextView(boolean isFirstView) {
			mIsFirstView = isFirstView;
		}

		public void onAnimationStart(Animation animation) {  }

		public void onAnimationEnd(Animation animation) {
			//Run a new Runnable to swap the Views
			// This is done by posting it to the first View
			 view1. post(new SwapViews(mIsFirstView));
		}

		public void onAnimationRepeat(Animation animation) {  }

		public final class SwapViews implements Runnable {
			private boolean mIsFirstView;

			public SwapViews(boolean isFirstView) {
				mIsFirstView = isFirstView;
			}

			public void run() {

				final float centerX = view1.getWidth() / 2.0f;
				final float centerY = view1.getHeight() / 2.0f;
				Flip3dAnimation rotation;

				// The incoming view starts from the opposite sign of the outgoing turn: after
				// view1 went 0→90, view2 comes in from -90.
				if (mIsFirstView) {
					 view1. setVisibility(View.GONE);
					 view2. setVisibility(View.VISIBLE);
					 view2. requestFocus();

					rotation = new Flip3dAnimation( -90, 0, centerX, centerY);
					
				} else {
					 view2. setVisibility(View.GONE);
					 view1. setVisibility(View.VISIBLE);
					 view1. requestFocus();

					rotation = new Flip3dAnimation( 90, 0, centerX, centerY);
				}

				// Rotate the newly shown View from ±90° back to 0°
				rotation.setDuration(500);
				rotation.setFillAfter(true);
				rotation.setInterpolator(new DecelerateInterpolator());

				if (mIsFirstView) {
					 view2. startAnimation(rotation);
				} else {
					 view1. startAnimation(rotation);
				}
			}
		}
	}
}
