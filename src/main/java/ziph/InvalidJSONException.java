/*
 * Checked exception with no members of its own; JSONObject.get catches it.
 */
package ziph;

public class InvalidJSONException  extends Exception{

}
