/*
 * Shows a list of formulas. onCreate inflates the layout and keeps the screen in portrait unless
 * util.AndroidUtil.getScreenSize reports at least 7.0. It then wraps a formula.FormulaList,
 * created when the field is initialised, in a formula.FormulaAdapter and sets that adapter on the
 * list view.
 */
package com.norritec.act_formula;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.norritec.quadratic.R;

public class Activity_formula extends AppCompatActivity {
    Context context = this;
    ListView lv;
    formula.FormulaList formula_list = new formula.FormulaList();
    formula.FormulaAdapter FormulaAdapter;

    public void bindViews()
    {
        lv=findViewById(R.id.lv);
    }

    /************************************** Events ********************************************************************/

    @Override
    protected void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.activity_formula );
        // Written as a negated greater-or-equal test, so a value of exactly 7.0 still allows
        // rotation, while 6.9 forces portrait.
        if (!(util.AndroidUtil.getScreenSize(this) >= 7.0))
        {
            this.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        }
        this.setTitle( getString( R.string.formula ) );

        // Views must be bound before the adapter is attached; otherwise lv is still null at
        // setAdapter.
        bindViews();
        FormulaAdapter=new formula.FormulaAdapter(context,formula_list);
        lv.setAdapter(FormulaAdapter);
    }

}
