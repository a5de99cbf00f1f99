/*
 * Empty Fragment subclass that KeypadFragment and NavigationDrawerFragment extend.
 */
package easy.base;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;

@SuppressLint("NewApi")
public class BaseFragment extends Fragment{

}
