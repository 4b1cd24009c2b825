package app.widget6;

import app.model8.DetailContainer;
import app.model8.Widget;
import app.model.checkout.Banner;
import app.response.ItemBundle;
import app.response.Section;

import serialization.FieldAlias;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable page model. Each field is bound to its key through FieldAlias, so renaming a Java
 * field keeps the serialized name.
 */
public class WidgetPage implements Serializable {
	@FieldAlias("asmData")
	public Section asmData;

	@FieldAlias("actionDetails")
	public ItemBundle actionDetails;

	@FieldAlias("cartMeta")
	public List<Banner> cartMeta;

	@FieldAlias("partialFailure")
	public Widget partialFailure;

	@FieldAlias("viewType")
	public String viewType;


	@FieldAlias("bottomSheet")
	public DetailContainer bottomSheet;

	@FieldAlias("asmPopupWidget")
	public Widget asmPopupWidget;

	@FieldAlias("tracking")
	public StringPayload tracking;

}
