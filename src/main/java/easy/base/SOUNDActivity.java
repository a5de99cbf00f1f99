/*
 * Lists selectable sounds in a grid, built by reflection over the public fields of SoundIds.
 * onCreate binds the grid and title views, then runs LoadSoundsTask on the thread pool. While it
 * loads, the title view is shown. The background step reads each field's name and int value and
 * puts a Default entry with value 0 first. The finished list becomes a SoundAdapter on the grid.
 */
package easy.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import easy.freekeyboard.punjabikeyboard.R;
import easy.freekeyboard.punjabikeyboard.SoundIds;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class SOUNDActivity extends AppCompatActivity {

    @SuppressLint("StaticFieldLeak")
    public class LoadSoundsTask extends AsyncTask<Void,Void,Void> {
        ArrayList<SoundItem> sounds;

        @Override
                protected Void doInBackground(Void... params) {
            sounds = loadSounds();
            SoundItem defitem = new SoundItem();
            defitem.name="Default";
            defitem.value=0;
            // Inserted at index 0, so Default is the first cell and is present even when SoundIds
            // yields no fields.
            sounds.add(0, defitem);
            return null;
        }

        @Override
        protected void onPreExecute() {
            titleView.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
        @Override
        protected void onPostExecute(Void result) {
            titleView.setVisibility(View.GONE);
            if(sounds.size() > 0 && sounds !=null){
                soundAdapter = new SoundAdapter(context, sounds);
            }
            gridView.setAdapter(soundAdapter);
            super.onPostExecute(result);
        }
    }

    Context context;
    GridView gridView;
    TextView titleView;
    SoundAdapter soundAdapter;

    public ArrayList<SoundItem> loadSounds(){
        ArrayList<SoundItem>list = new ArrayList<SoundItem>();
        Class myclass = SoundIds.class;

        // getFields returns public fields, inherited ones included, and getInt(null) reads static
        // ones. A non-static or non-int field throws here, is logged and is left out of the list.
        for (Field field : myclass.getFields()){
            try {
                SoundItem item = new SoundItem();
                item.name = field.getName();
                item.value = field.getInt(null);
                list.add(item);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return list;
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_s_o_u_n_d);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = this;
        gridView = findViewById(R.id.gvsounds);
        titleView = findViewById(R.id.textView1);
        LoadSoundsTask loadSoundsTask = new LoadSoundsTask();
        // THREAD_POOL_EXECUTOR runs the load alongside other AsyncTasks instead of queuing it
        // behind them on the default serial executor.
        loadSoundsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
