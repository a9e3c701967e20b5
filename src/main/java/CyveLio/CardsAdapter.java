/*
 * Shows a list of DataModel entries as cards, each with Arabic, Urdu and English text plus its
 * zero-based row index. getView inflates cards_layout only when no recycled view is passed in. It
 * then builds a ViewHolder that looks up the four TextViews and sets their fonts, and keeps it in
 * the view's tag so later reuse skips both steps. Each call then fills the holder from dataSet by
 * position.
 */
package CyveLio;

import Classes.DataModel;
import Classes.FontCache;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.QuranReading.islamicapp.R;

import java.util.ArrayList;

public class CardsAdapter extends ArrayAdapter<DataModel> {

    /**
     * The same list the superclass was given; getCount and getView read it directly.
     */
    private ArrayList<DataModel> dataSet;

    public CardsAdapter(Context context, ArrayList<DataModel> data) {
        // The superclass holds the same list as dataSet, so getItem reads the rows that getCount
        // counts. Changes to that list show up after notifyDataSetChanged.
        super(context,R.layout.cards_layout, data);
        this.dataSet = data;
    }

    /**
     * Created once per inflated card, so the view lookups and typeface calls run only on first
     * inflation, not each time a card is reused.
     */
    static class ViewHolder{
        TextView arabic_txt,urdu_txt,english_txt,position_txt;
        Typeface arabicFont, urduFont, englishFont;
        ViewHolder(View v){
            arabic_txt = v.findViewById(R.id.arabic);
            urdu_txt = v.findViewById(R.id.urdu);
            english_txt = v.findViewById(R.id.english);
            position_txt = v.findViewById(R.id.position);
            //font setup
            arabicFont = FontCache.get("fonts/Amiri-Bold.ttf", v.getContext());
            urduFont = FontCache.get("fonts/JameelNooriNastaleeqKasheeda.ttf", v.getContext());
            englishFont = FontCache.get("fonts/DroidSerif-BoldItalic.ttf", v.getContext());

            arabic_txt.setTypeface(arabicFont);
            urdu_txt.setTypeface(urduFont);
            english_txt.setTypeface(englishFont);
        }
    }

    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.cards_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            // A recycled view was inflated here earlier and so already carries its holder in the
            // tag.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.arabic_txt.setText(dataSet.get(position).getArabic());
        holder.urdu_txt.setText(dataSet.get(position).getUrdu());
        holder.english_txt.setText(dataSet.get(position).getEnglish());

        // Shows the zero-based index as text, so the first card reads 0.
        holder.position_txt.setText(position+"");

        return convertView;
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }
}
