/*
 * Shared base for the compound widgets: it runs the base binding and then applies the model's
 * layout details, and on any click it first sends the tracking map stored on the clicked view,
 * then passes the click to the base widget.
 */
package app.widget.compound;

import android.view.View;

import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;

import app.database.WidgetDetails;

public class ProductWidget2 extends BaseWidget {

    @Override
    public void bindData(WidgetDetails model, WidgetPageInfo pageInfo, WidgetHost multiWidgetHost) {
            super.bindData(model, pageInfo,multiWidgetHost);
            applyLayoutDetailsToWidget(model.getLayout_details());
    }

    @Override
    public void onClick(View v){
            WidgetViewUtils.sendTrackingFromTag(v);
            super.onClick(v);
    }
}
