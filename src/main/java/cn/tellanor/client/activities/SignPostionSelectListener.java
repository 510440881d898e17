/*
 * Keeps the sign adapter's selected position in step with the grid's selection; clearing the
 * selection leaves the stored position unchanged.
 */
package cn.tellanor.client.activities;

import android.view.View;
import android.widget.AdapterView;

class SignPostionSelectListener implements AdapterView.OnItemSelectedListener
{
    final SignActivity activity;
    SignPostionSelectListener(SignActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.signAdapter.setmSelectPostion(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
