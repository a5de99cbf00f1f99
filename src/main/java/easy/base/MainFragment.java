/*
 * Inflates the fixed main layout as this fragment's view; there is no other state or logic.
 */
package easy.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import easy.freekeyboard.punjabikeyboard.R;

/**
 * The main page of the keyboard's home.
 */
public class MainFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // False leaves attaching to the fragment host, which adds the returned view itself.
        return inflater.inflate(R.layout.fragment_main, container, false);
    }
}
