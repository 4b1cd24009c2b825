package app.widget6;

import app.model8.DetailContainer;
import app.model8.Widget;
import app.model.checkout.Banner;
import app.response.ItemBundle;
import app.response.Section;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable page model. Each field is bound to its key through SerializedName, so renaming a Java
 * field keeps the serialized name.
 */
public class WidgetPage implements Serializable {
	@SerializedName("asmData")
	public Section asmData;

	@SerializedName("actionDetails")
	public ItemBundle actionDetails;

	@SerializedName("cartMeta")
	public List<Banner> cartMeta;

	@SerializedName("partialFailure")
	public Widget partialFailure;

	@SerializedName("viewType")
	public String viewType;


	@SerializedName("bottomSheet")
	public DetailContainer bottomSheet;

	@SerializedName("asmPopupWidget")
	public Widget asmPopupWidget;

	@SerializedName("tracking")
	public StringPayload tracking;

}
