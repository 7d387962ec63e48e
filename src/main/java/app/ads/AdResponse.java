/*
 * Reads one JSON object from a stream and keeps it whole as root, along with three optional fields
 * taken from it.
 */
package app.ads;

import android.util.JsonReader;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.debug.JsonUtils;

public final class AdResponse {
	public final JSONObject adJson;
	public final String adBaseUrl;
    public final JSONObject root;
	public final String adHtml;

	/**
	 * A missing ad_html or ad_base_url becomes null, and ad_json is null when it is absent or not
	 * an object. Read errors surface as IOException or JSONException.
	 */
	public AdResponse(JsonReader jsonReader) throws IOException, JSONException {
        this.root = JsonUtils.readObject(jsonReader);
		this.adHtml = this.root.optString("ad_html", null);
		this.adBaseUrl = this.root.optString("ad_base_url", null);
		this.adJson = this.root.optJSONObject("ad_json");
	}
}
