/*
 * Base activity that registers every instance in the shared ActivityStack. It pushes itself in
 * onCreate and removes itself in finish and in onDestroy, so a finished activity is removed twice
 * and the second removal drops an entry only if a duplicate was pushed.
 */
package easy.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
	protected ActivityStack activityStack;
	protected Context context;

	public BaseActivity(){
		// Taken in the constructor, so finish and onDestroy can use the stack even if onCreate
		// never ran.
		this.activityStack = ActivityStack.getInstance();
	}

	@Override
	public void finish() {
		super.finish();
		activityStack.remove(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Also covers an activity the system destroys without finish(), such as on a rotation.
		activityStack.remove(this);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		activityStack.push(this);
	}
	
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}
	
	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
