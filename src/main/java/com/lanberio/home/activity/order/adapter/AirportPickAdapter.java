/*
 * List adapter for choosing airport transfer services. Each row has pick-up, delivery and
 * round-trip checkboxes plus a message field. Selections and messages are kept in per-row arrays
 * rather than in the views, and getView refills recycled rows from those arrays. The constructor
 * can seed the arrays from a previously built result and keeps a copy as the baseline. Each
 * checkbox change, and each text edit on a selected row, tells the SelectionListener whether
 * anything now differs from that baseline. buildResult writes the current state back out in the
 * same JSON shape, with a summary text, a service count and a total price.
 */
package com.lanberio.home.activity.order.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanAirPortPickService;
import com.lanberio.home.util.CurrencyUtil;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AirportPickAdapter extends BaseAdapter
{
    /**
     * Watcher bound to one row and one field. Types 34, 35 and 36 map to flag columns 0, 1 and 2,
     * and type 0 is used for the message field.
     */
    private class ItemChangeWatcher implements TextWatcher,
        CompoundButton.OnCheckedChangeListener
    {

        public void afterTextChanged(Editable editable)
        {
            // The text is stored before the checks, so messages follows the field even when no
            // listener is notified.
            messages[index] = editable.toString();
            // Text edits notify only for rows with at least one service selected and text that
            // differs from the trimmed original.
            if(isSelected(index) && !originalMessages[index].trim().equals(messages[index]) && listener != null)
                listener.onSelectionChanged(hasChanges());
        }

        public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
        {
        }

        public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
        {
            // A type outside 34 to 36 changes no flag, but the listener is still notified.
            if(type == 34)
                selectedFlags[index][0] = flag ? 1 : 0;
            else
            if(type == 35)
                selectedFlags[index][1] = flag ? 1 : 0;
            else
            if(type == 36)
                selectedFlags[index][2] = flag ? 1 : 0;
            if(listener != null)
                listener.onSelectionChanged(hasChanges());
        }

        public void onTextChanged(CharSequence charsequence, int i, int j, int k)
        {
        }

        private int index;
        private int type;

        public ItemChangeWatcher(int i, int j)
        {
            super();
            type = i;
            index = j;
        }
    }

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
     */
    private class ServiceViewHolder
    {

        public ServiceViewHolder()
        {
            super();
        }

        private TextView airportNameView;
        private TextView carTypeView;
        private EditText messageInput;
        private CheckBox pickCheckBox;
        private CheckBox roundCheckBox;
        private CheckBox sendCheckBox;
    }

    /**
     * Receives true when any row differs from its starting flags or message, and false once every
     * row matches again.
     */
    public static interface SelectionListener
    {

        public abstract void onSelectionChanged(boolean flag);
    }


    public AirportPickAdapter(Context context1, List<BeanAirPortPickService> list, String s)
    {
        // selectedFlags and originalFlags are n-by-3 int arrays: one row per service, with columns
        // for pick-up, delivery and round trip, holding 1 when chosen and 0 otherwise.
        int dimensions[] = new int[2];
        dimensions[0] = list.size();
        dimensions[1] = 3;
        selectedFlags = (int[][])(int[][])Array.newInstance(Integer.TYPE, dimensions);
        int originalDimensions[] = new int[2];
        originalDimensions[0] = list.size();
        originalDimensions[1] = 3;
        originalFlags = (int[][])(int[][])Array.newInstance(Integer.TYPE, originalDimensions);
        messages = new String[list.size()];
        context = context1;
        inflater = LayoutInflater.from(context1);
        items = list;
        for(int i = 0; i < list.size(); i++)
            Arrays.fill(selectedFlags[i], 0);

        // Messages start as empty strings, so the trim and equals calls in the change checks never
        // meet null.
        Arrays.fill(messages, "");
        // The currency symbol is read once here and put in front of every price in the row labels
        // and in the summary.
        currencySymbol = CurrencyUtil.getCurrencyInfo(CurrencyUtil.getCurrentCurrency()).symbol;
        // The saved text holds a selected array. For each entry only the presence of each service
        // key matters, not its value, and the message is restored as it was.
        if(s != null)
            try
            {
                JSONArray jsonarray = (new JSONObject(s)).getJSONArray("selected");
                for(int j = 0; j < jsonarray.length(); j++)
                {
                    JSONObject jsonobject = jsonarray.getJSONObject(j);
                    // Entries whose id matches no current service give -1 and are skipped, so
                    // stale selections are dropped.
                    int k = indexOfAirportId(jsonobject.optString("airportTransferId"));
                    if(k != -1)
                    {
                        if(jsonobject.has("pickUpService"))
                        {
                            selectedFlags[k][0] = 1;
                            originalFlags[k][0] = 1;
                        }
                        if(jsonobject.has("deliveryService"))
                        {
                            selectedFlags[k][1] = 1;
                            originalFlags[k][1] = 1;
                        }
                        if(jsonobject.has("roundTripService"))
                        {
                            selectedFlags[k][2] = 1;
                            originalFlags[k][2] = 1;
                        }
                        messages[k] = jsonobject.optString("message", "");
                    }
                }

            }
            catch(JSONException jsonexception)
            {
                // On malformed JSON, seeding stops where parsing failed: rows set before then keep
                // their values and the rest stay unselected.
                jsonexception.printStackTrace();
            }
        // The baseline is copied after seeding, so restored messages count as unchanged. Strings
        // are immutable, so copying the array is enough.
        originalMessages = Arrays.copyOfRange(messages, 0, messages.length);
    }

    /**
     * Linear search by service id. It returns the first matching position, or -1 for a null id or
     * no match.
     */
    private int indexOfAirportId(String s)
    {
        if(s != null)
        {
            for(int i = 0; i < getCount(); i++)
                if(s.equals(getService(i).getId()))
                    return i;

        }
        return -1;
    }

    private boolean hasChanges()
    {
        boolean changed = false;
        for(int j = 0; j < getCount(); j++)
            if(isChanged(j))
            {
                changed = true;
                break;
            }
        return changed;
    }

    private boolean isChanged(int i)
    {
        // Both messages are trimmed here, so an edit that only adds or removes surrounding spaces
        // does not count as a change.
        return selectedFlags[i][0] != originalFlags[i][0] || selectedFlags[i][1] != originalFlags[i][1] || selectedFlags[i][2] != originalFlags[i][2] ||  !messages[i].trim().equals(originalMessages[i].trim());

    }

    private boolean isSelected(int i)
    {
        return selectedFlags[i][0] == 1 || selectedFlags[i][1] == 1 || selectedFlags[i][2] == 1;
    }

    /**
     * For each selected row it adds one entry with the id, each chosen service's price string and
     * the message. It also adds dialogContent, a one-line-per-row summary; selectcount, the number
     * of checked services; and totalprice, their integer sum. Example: one row with pick-up 100
     * and round trip 180 gives selectcount 2 and totalprice 280.
     */
    public JSONObject buildResult()
    {
        JSONObject jsonobject;
        JSONArray jsonarray;
        
        int i;
        int j;
        jsonobject = new JSONObject();
        jsonarray = new JSONArray();
        // i adds up the total price and k counts the chosen services across all rows.
        i = 0;
        int k = 0;
        StringBuilder stringbuilder;
        stringbuilder = new StringBuilder();
        j = 0;
        try
        {
        for(; j < items.size(); j++)
         if(isSelected(j))
         {
            BeanAirPortPickService airportpickservice = items.get(j);
            JSONObject jsonobject1 = new JSONObject();
            jsonobject1.put("airportTransferId", airportpickservice.getId());
            stringbuilder.append((airportpickservice.getAirportName() + "("));
            // set once an entry was appended, so the next one gets a separator
            int l;
            if(selectedFlags[j][0] == 1)
            {
                // Prices are held as strings and parsed as whole numbers. A non-integer string
                // throws NumberFormatException, which the JSONException catch does not handle, so
                // it leaves this method.
                i += Integer.parseInt(airportpickservice.getSingleWayPrice());
                jsonobject1.put("pickUpService", airportpickservice.getSingleWayPrice());
                stringbuilder.append(context.getString(R.string.x_price_pick, new Object[] {
                    (new StringBuilder()).append(currencySymbol).append(airportpickservice.getSingleWayPrice()).toString()
                }));
                k++;
                l = 1;
            } else
            {
                l = 0;
            }
            if(selectedFlags[j][1] == 1)
            {
                // Delivery is priced with the same single-way price as pick-up.
                i += Integer.parseInt(airportpickservice.getSingleWayPrice());
                jsonobject1.put("deliveryService", airportpickservice.getSingleWayPrice());
                // The separator is written only when an earlier service in this row was appended,
                // so the first service in the parentheses never has one.
                if(l != 0)
                    stringbuilder.append("\u3001");
                stringbuilder.append(context.getString(R.string.x_price_send, new Object[] {
                    (new StringBuilder()).append(currencySymbol).append(airportpickservice.getSingleWayPrice()).toString()
                }));
                k++;
                l = 1;
            }
            if(selectedFlags[j][2] == 1)
            {
                i += Integer.parseInt(airportpickservice.getRoundTripPrice());
                jsonobject1.put("roundTripService", airportpickservice.getRoundTripPrice());
                if(l != 0)
                    stringbuilder.append("\u3001");
                stringbuilder.append(context.getString(R.string.x_price_pick_send, new Object[] {
                    (new StringBuilder()).append(currencySymbol).append(airportpickservice.getRoundTripPrice()).toString()
                }));
                k++;
            }
            // Each row closes its parentheses and ends with a newline. The final newline is
            // removed by the trim below.
            stringbuilder.append(")\n");
            jsonobject1.put("message", messages[j].toString());
            jsonarray.put(jsonobject1);
        
        }
        // If any put throws, the catch returns the partly filled object, possibly without the
        // later keys.
        jsonobject.put("dialogContent", stringbuilder.toString().trim());
        jsonobject.put("selectcount", k);
        jsonobject.put("totalprice", i);
        jsonobject.put("selected", jsonarray);
        }
        catch(JSONException jsonexception)
        {
                        jsonexception.printStackTrace();
        }
        
        return jsonobject;
    }

    public int getCount()
    {
        int i;
        if(items == null)
            i = 0;
        else
            i = items.size();
        return i;
    }

    public Object getItem(int i)
    {
        return getService(i);
    }

    public BeanAirPortPickService getService(int i)
    {
        return items.get(i);
    }

    public long getItemId(int i)
    {
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        ServiceViewHolder serviceviewholder;
        // A new row inflates the layout without a parent and caches its child views in a holder
        // stored as the view's tag.
        if(view == null)
        {
            serviceviewholder = new ServiceViewHolder();
            view = inflater.inflate(R.layout.airport_pick_up_service_choose_item, null);
            serviceviewholder.airportNameView = (TextView)view.findViewById(R.id.airport_name);
            serviceviewholder.carTypeView = (TextView)view.findViewById(R.id.car_type);
            serviceviewholder.pickCheckBox = (CheckBox)view.findViewById(R.id.pick_price);
            serviceviewholder.sendCheckBox = (CheckBox)view.findViewById(R.id.send_price);
            serviceviewholder.roundCheckBox = (CheckBox)view.findViewById(R.id.round_price);
            serviceviewholder.messageInput = (EditText)view.findViewById(R.id.msg_input);
            view.setTag(serviceviewholder);
        } else
        {
            serviceviewholder = (ServiceViewHolder)view.getTag();
        }
        BeanAirPortPickService airportpickservice = getService(i);
        serviceviewholder.airportNameView.setText(context.getString(R.string.x_pick_2_house, new Object[] {
            airportpickservice.getAirportName()
        }));
        serviceviewholder.carTypeView.setText(context.getString(R.string.x_cartype_x_persons, new Object[] {
            airportpickservice.getModelType(), airportpickservice.getPeopleNum()
        }));
        serviceviewholder.pickCheckBox.setText(context.getString(R.string.x_price_pick, new Object[] {
            (new StringBuilder()).append(currencySymbol).append(airportpickservice.getSingleWayPrice()).toString()
        }));
        // The old listener is detached before setChecked, so restoring state on a recycled row
        // does not fire a watcher for its previous position and overwrite that row's flags.
        serviceviewholder.pickCheckBox.setOnCheckedChangeListener(null);
        if(selectedFlags[i][0] == 1)
            serviceviewholder.pickCheckBox.setChecked(true);
        else
            serviceviewholder.pickCheckBox.setChecked(false);
        serviceviewholder.pickCheckBox.setOnCheckedChangeListener(new ItemChangeWatcher(34, i));
        serviceviewholder.sendCheckBox.setText(context.getString(R.string.x_price_send, new Object[] {
            (new StringBuilder()).append(currencySymbol).append(airportpickservice.getSingleWayPrice()).toString()
        }));
        serviceviewholder.sendCheckBox.setOnCheckedChangeListener(null);
        if(selectedFlags[i][1] == 1)
            serviceviewholder.sendCheckBox.setChecked(true);
        else
            serviceviewholder.sendCheckBox.setChecked(false);
        serviceviewholder.sendCheckBox.setOnCheckedChangeListener(new ItemChangeWatcher(35, i));
        serviceviewholder.roundCheckBox.setText(context.getString(R.string.x_price_pick_send, new Object[] {
            (new StringBuilder()).append(currencySymbol).append(airportpickservice.getRoundTripPrice()).toString()
        }));
        serviceviewholder.roundCheckBox.setOnCheckedChangeListener(null);
        if(selectedFlags[i][2] == 1)
            serviceviewholder.roundCheckBox.setChecked(true);
        else
            serviceviewholder.roundCheckBox.setChecked(false);
        serviceviewholder.roundCheckBox.setOnCheckedChangeListener(new ItemChangeWatcher(36, i));
        ItemChangeWatcher itemchangewatcher = new ItemChangeWatcher(0, i);
        // The previous text watcher is kept in the EditText's tag and removed before setText.
        // Without this, setText would copy this row's text into the old row's message slot, and
        // watchers would pile up on the field.
        if(serviceviewholder.messageInput.getTag() != null)
            serviceviewholder.messageInput.removeTextChangedListener((TextWatcher)serviceviewholder.messageInput.getTag());
        serviceviewholder.messageInput.setText(messages[i]);
        serviceviewholder.messageInput.addTextChangedListener(itemchangewatcher);
        serviceviewholder.messageInput.setTag(itemchangewatcher);
        return view;
    }

    public void setSelectionListener(SelectionListener selectionlistener)
    {
        listener = selectionlistener;
    }

    /**
     * JSON keys shared by the constructor's parser and buildResult.
     */
    public static final String KEY_AIRPORTTRANSFERID = "airportTransferId";
    public static final String KEY_DIALOGCONTENT = "dialogContent";
    public static final String KEY_LEAVEMESSAGE = "message";
    public static final String KEY_PICKANDSENDPRICE = "roundTripService";
    public static final String KEY_PICKPRICE = "pickUpService";
    public static final String KEY_SELECT = "selected";
    public static final String KEY_SENDPRICE = "deliveryService";
    public static final String KEY_TOTALCOUNT = "selectcount";
    public static final String KEY_TOTALPRICE = "totalprice";
    /**
     * Watcher type codes for the three checkboxes, selecting flag columns 0, 1 and 2.
     */
    public static final int SERVICE_TYPE_PICK = 34;
    public static final int SERVICE_TYPE_PICK_SEND = 36;
    public static final int SERVICE_TYPE_SEND = 35;
    String currencySymbol;
    private Context context;
    private String messages[];
    private String originalMessages[];
    private int originalFlags[][];
    private LayoutInflater inflater;
    private SelectionListener listener;
    private List<BeanAirPortPickService> items;
    private int selectedFlags[][];

}
