/*
 * Drawer fragment with seven radio buttons that reports the tapped index to its host activity,
 * which must implement NavigationDrawerCallbacks. onAttach casts the activity into callbacks and
 * onDetach clears it. onViewCreated binds each radio id to one shared click listener once the view
 * exists. That listener acts as a manual radio group: it reports the clicked index and unchecks
 * every other button.
 */
package easy.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import easy.freekeyboard.punjabikeyboard.R;

public class NavigationDrawerFragment extends BaseFragment  {


    private NavigationDrawerCallbacks callbacks;
    /**
     * A button's index in this array is the position passed to onNavigationItemSelected, so
     * reordering the ids changes which item each button selects.
     */
    final  int radioIds[] = {R.id.radio0, R.id.radio1,R.id.radio2,R.id.radio3,R.id.radio4,R.id.radio5,R.id.radio6};
    RadioButton [] radioButtons = new RadioButton[radioIds.length];
    public interface NavigationDrawerCallbacks {
        void onNavigationItemSelected(int position);
    }
    private void bindRadioButtons(){
        for(int i =0; i< radioIds.length;i++){
            // getView returns the inflated layout only after onCreateView has returned, which is
            // why binding runs from onViewCreated.
            radioButtons[i] = getView().findViewById(radioIds[i]);
            radioButtons[i].setOnClickListener(radioClickListener);
        }
    }
    View.OnClickListener radioClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // Every button other than the clicked one is unchecked here. The clicked button stays
            // checked through its own click.
            for(int i =0; i< radioButtons.length;i++){
                if(v.equals(radioButtons[i]) ){
                    notifyItemSelected(i);
                }else{
                    radioButtons[i].setChecked(false);
                }
            }
        }
    };

    private void notifyItemSelected(int pos) {
        // callbacks is null before onAttach and after onDetach, so clicks in those windows are dropped.
        if (callbacks != null) {
            callbacks.onNavigationItemSelected(pos);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        bindRadioButtons();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            // The cast failure is rethrown with a message naming the required interface, so a
            // wrong host fails at attach time rather than on the first click.
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        return inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

    }
}
