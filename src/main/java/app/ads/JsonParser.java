/*
 * Generic interface that turns a JSON object into a value of type T.
 */
package app.ads;

import org.json.JSONObject;

public interface JsonParser<T> {
	T parse(JSONObject payload);
}
