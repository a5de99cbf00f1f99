package easy.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide single instance; BaseActivity pushes in onCreate and removes in finish and
 * onDestroy. Duplicates are allowed, and remove drops only the first match.
 */
public class ActivityStack {
    private ActivityStack(){
    }
    public List<Activity> activities = new ArrayList<Activity>();
    public static ActivityStack instance = new ActivityStack();

    public static ActivityStack getInstance(){
        return instance;
    }

    public void push(Activity activity){
        activities.add(activity);
    }

    public void remove(Activity activity){
        activities.remove(activity);
    }
}
