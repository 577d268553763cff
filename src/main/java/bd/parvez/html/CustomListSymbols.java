/*
 * Adapts a list of SymbolItem objects to a ListView, one custom_list_symbol row per item. A row is
 * inflated only when the ListView has none to recycle, and each call rewrites all four text
 * fields, so a reused row keeps no stale text.
 */
package bd.parvez.html;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bd.parvez.database.SymbolItem;

import java.util.ArrayList;

public class CustomListSymbols extends BaseAdapter {
    private Context context;
    private ArrayList<SymbolItem> arrayList;

    public CustomListSymbols(Context context, ArrayList<SymbolItem> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return arrayList.get(i);
    }

    /**
     * SymbolItem carries no id, so the position serves as the id.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }


    /**
     * The four fields are looked up again on every call, for recycled rows too.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.custom_list_symbol, viewGroup, false);
        }
        TextView character = view.findViewById(R.id.tv_symbol_char);
        TextView number = view.findViewById(R.id.tv_symbol_number);
        TextView entity = view.findViewById(R.id.tv_symbol_entity);
        TextView description = view.findViewById(R.id.tv_symbol_description);

        character.setText(arrayList.get(i).getCharacter().toString());
        number.setText(arrayList.get(i).getNumber().toString());
        entity.setText(arrayList.get(i).getEntity().toString());
        description.setText(arrayList.get(i).getDescription().toString());
        return view;
    }
}
