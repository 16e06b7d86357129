/*
 * Builds an object holding a nested object, prints it as JSON text, parses that text back and
 * prints three of its values, then shows that text missing a value is refused.
 */
import ziph.*;

public class Example {
    public static void main(String[] args) throws InvalidJSONException {
        JSONObject point = new JSONObject();
        point.set("x", 3);
        JSONObject o = new JSONObject();
        o.set("name", "ziph");
        o.set("ok", true);
        o.set("pi", 3.14);
        o.set("point", point);
        String text = o.toJSONString();
        System.out.println(text);
        JSONObject read = new JSONObjectFromString(text);
        System.out.println(read.get("name") + " " + read.get("pi") + " " + ((JSONObject) read.get("point")).get("x"));
        try {
            // The colon has no value after it, so parsing throws.
            new JSONObjectFromString("{\"a\":}");
        } catch (InvalidJSONException e) {
            System.out.println("refused: {\"a\":}");
        }
    }
}
