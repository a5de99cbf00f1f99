package drawer.arrow;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Opens and closes the drawer from the action bar, drawing the given arrow.
 */
public class DrawerToggle extends ActionBarDrawerToggle {
    public DrawerToggle(Activity activity, DrawerLayout drawerLayout, ArrowDrawable arrow, int openDescription, int closeDescription) {
        super(activity, drawerLayout, openDescription, closeDescription);
        setDrawerArrowDrawable(arrow);
    }
}
