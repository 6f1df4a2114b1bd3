/*
 * Holds one purchasable service package read from JSON: names, prompts and button texts, SMS
 * entries, several product identifiers, and optional nested objects such as features, a hint, a
 * EULA link and tracking data. The constructor maps each dotted key to a field and builds nested
 * model objects only when their key holds an object. toJsonObject writes the fields back, leaving
 * out most null ones. toString prints a readable subset, and parse returns null for a null node.
 */
package app.model2;

import app.json.JsonNode;
import app.json.JsonObject;
import app.util.BundleFactory;

public class ServiceInfo
	implements JsonObject.Convertible
{
	final public String identifier;
	final public String name;
	final public Sms[] sms;
	final public String prompt;
	final public String promptHtmlTop;
	final public String promptHtmlBottom;
	final public String[] iosProductId;
	final public String neProduct;
	final public RouteIdentifier wsProduct;
	final public GpProduct gpProduct;
	final public String success;
	final public String failure;
	final public Integer iconId;
	final public String price;
	final public String ackPrompt;
	final public String ackPromptHtml;
	final public Boolean ackVisible;
	final public String positiveButton;
	final public String negativeButton;
	final public String ackNotChecked;
	final public String nameShort;
	final public String area;
	final public String hint;
	public final TitledList features;
	public final Hint giodo;
	public final LinkInfo eula;
	public final Link consumer;
	public final String paymentHint;
	public final ChoiceOption conversionTrackingData;
	public final String promptBeforeSmsMsg;
	public final String unknownSmsStatusMsg;
	public ServiceInfo( JsonObject json ){
		identifier = (String)json.get("identifier");
		name = (String)json.get("name");
		// "sms" is required, because a missing array fails at its length. An empty array gives an
		// empty Sms array.
		JsonObject[] smsEntries = (JsonObject[])json.get("sms");
		Sms[] entries = new Sms[smsEntries.length];
		for(int i=0,c=entries.length;i<c;i++){
			entries[i] = new Sms( smsEntries[i] );
		}
		sms = entries;
		// The stored value must already be a String array; no conversion is done here.
		iosProductId = (String[])json.get("ios.productId");
		neProduct = (String)json.get("ne.product");
		JsonObject obj = (JsonObject)json.get("ws.product");
		// ws.product and gp.product are optional and stay null when their object is absent.
		wsProduct = obj != null? new RouteIdentifier( obj ) : null;
		obj = (JsonObject)json.get("gp.product");
		gpProduct = obj != null? new GpProduct( obj ) : null;
		prompt = (String)json.get("prompt");
		promptHtmlTop = (String)json.get("prompt.html.top");
		promptHtmlBottom = (String)json.get("prompt.html.bottom");
		success = (String)json.get("success");
		failure = (String)json.get("failure");
		iconId = (Integer)json.get("icon.id");
		price = (String)json.get("price");
		ackPrompt = (String)json.get("ack.prompt");
		ackPromptHtml = (String)json.get("ack.prompt.html");
		Boolean bool = (Boolean)json.get("ack.visible");
		// ackVisible is never null: an absent or false value both become Boolean.FALSE. So
		// toJsonObject always writes "ack.visible", and a record without it reads back as false.
		ackVisible = bool != null && bool? Boolean.TRUE : Boolean.FALSE;
		positiveButton = (String)json.get("btn.positive");
		negativeButton = (String)json.get("btn.negative");
		ackNotChecked = (String)json.get("ack.not.checked");
		nameShort = (String)json.get("name.short");
		area = (String)json.get("area");
		hint = (String)json.get("hint");
		JsonObject child = (JsonObject)json.get("features");
		// Each optional nested object follows the same pattern: build the model only when the key
		// holds an object, otherwise leave the field null.
		if( child != null ){
			child.asObject();
			features = new TitledList(child);
		} else {
			features = null;
		}
		child = (JsonObject)json.get("giodo");
		if( child != null ){
			child.asObject();
			giodo = new Hint(child);
		} else {
			giodo = null;
		}
		child = (JsonObject)json.get("eula");
		if( child != null ){
			child.asObject();
			eula = new LinkInfo(child);
		} else {
			eula = null;
		}
		child = (JsonObject)json.get("consumer");
		if( child != null ){
			child.asObject();
			consumer = new Link(child);
		} else {
			consumer = null;
		}
		paymentHint = (String)json.get("payment.hint");
		child = (JsonObject)json.get("conversion.tracking.data");
		if( child != null ){
			child.asObject();
			conversionTrackingData = new ChoiceOption(child);
		} else {
			conversionTrackingData = null;
		}
		promptBeforeSmsMsg = (String)json.get("prompt.before.sms.msg");
		unknownSmsStatusMsg = (String)json.get("unknown.sms.status.msg");
	}

	public JsonObject toJsonObject()
	{
		// The first twelve keys, identifier through failure, are passed to put even when null.
		// From icon.id on, null fields are skipped, except ack.visible, which never holds null.
		JsonObject out = new JsonObject();
		out.put("identifier", identifier);
		out.put("name", name);
		out.putObjects("sms", sms);
		out.put("ios.productId", iosProductId);
		out.put("ne.product", neProduct);
		out.putObject("ws.product", wsProduct);
		out.putObject("gp.product", gpProduct);
		out.put("prompt", prompt);
		out.put("prompt.html.top", promptHtmlTop);
		out.put("prompt.html.bottom", promptHtmlBottom);
		out.put("success", success);
		out.put("failure", failure);
		// Unboxing comes after the null check, so a missing icon id omits the key instead of
		// throwing.
		if( iconId != null ) {
			out.put("icon.id", iconId.intValue());
		}
		if( price != null ){
			out.put( "price", price );
		}
		if( ackPrompt != null ){
			out.put( "ack.prompt", ackPrompt );
		}
		if( ackPromptHtml != null ){
			out.put( "ack.prompt.html", ackPromptHtml );
		}
		out.put( "ack.visible", ackVisible );
		if( positiveButton != null ){
			out.put( "btn.positive", positiveButton );
		}
		if( negativeButton != null ){
			out.put( "btn.negative", negativeButton );
		}
		if( ackNotChecked != null ){
			out.put( "ack.not.checked", ackNotChecked );
		}
		if( nameShort != null ){
			out.put( "name.short", nameShort );
		}
		if( area != null ){
			out.put( "area", area );
		}
		if( hint != null ){
			out.put( "hint", hint );
		}
		if( features != null )
		{
			out.putObject( "features", features );
		}
		if( giodo != null )
		{
			out.putObject( "giodo", giodo );
		}
		if( eula != null )
		{
			out.putObject( "eula", eula );
		}
		if( consumer != null )
		{
			out.putObject( "consumer", consumer );
		}
		if( paymentHint != null )
		{
			out.put("payment.hint", paymentHint);
		}
		if( conversionTrackingData != null )
		{
			out.putObject( "conversion.tracking.data", conversionTrackingData );
		}
		if( promptBeforeSmsMsg != null )
		{
			out.put( "prompt.before.sms.msg", promptBeforeSmsMsg );
		}
		if( unknownSmsStatusMsg != null )
		{
			out.put( "unknown.sms.status.msg", unknownSmsStatusMsg );
		}
		return out;
	}

	public String getAckNotChecked(){ return ackNotChecked; }

	public String getNegativeButton()
	{
		return negativeButton;
	}

	public String getFailure(){ return failure; }

	public String getPaymentHint()
	{
		return paymentHint;
	}

	@Override
	public String toString()
	{
		// The text starts with two newlines and a brace and lists mostly non-null fields.
		// iosProductId, wsProduct, success, failure and several others are never printed.
		final StringBuilder sb = BundleFactory.builder("\n\n{");
		if(this.identifier != null) {
			sb.append("id=");
			sb.append(this.identifier);
		}
		sb.append(", name=");
		sb.append(this.name);
		if(this.nameShort != null) {
			sb.append(", nameShort=");
			sb.append(this.nameShort);
		}
		if(this.prompt != null) {
			sb.append(", prompt=");
			sb.append(this.prompt);
		}
		if(this.promptHtmlTop != null) {
			sb.append(", promptHtmlTop=");
			sb.append(this.promptHtmlTop);
		}
		if(this.promptHtmlBottom != null) {
			sb.append(", promptHtmlBottom=");
			sb.append(this.promptHtmlBottom);
		}
		if(this.neProduct != null) {
			sb.append(", neProduct=");
			sb.append(this.neProduct);
		}
		// gpProduct is appended without a label, relying on its own toString.
		if(this.gpProduct != null) {
			sb.append(", ");
			sb.append(this.gpProduct);
		}
		final Sms[] sms = this.sms;
		final int count = sms.length;
		// Entries are joined with ", ". For example, two entries a and b append ", SMS=[a, b],".
		if(count > 0) {
			sb.append(", SMS=[");
			for(int n = 0; n < count; ++n) {
				sb.append(sms[n]);
				if(n < count - 1) sb.append(", ");
			}
			sb.append("],");
		}
		if(this.features != null) {
			sb.append(", features=");
			sb.append(this.features);
		}
		if(this.giodo != null) {
			sb.append(", giodo=");
			sb.append(this.giodo);
		}
		if(this.eula != null) {
			sb.append(", eula=");
			sb.append(this.eula);
		}
		if(this.conversionTrackingData != null) {
			sb.append(", conversionTrackingData=");
			sb.append(this.conversionTrackingData);
		}
		sb.append('}').append("\n\n");
		return sb.toString();
	}

	public static ServiceInfo parse( JsonNode node )
	{
		// Returns null for a null node; otherwise the node is read as an object and passed to the
		// constructor.
		return node == null? null : new ServiceInfo( node.asObject() );
	}
}
