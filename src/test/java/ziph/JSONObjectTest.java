package ziph;

import static org.junit.Assert.*;

import java.util.Arrays;
import org.junit.Test;

public class JSONObjectTest {

    private JSONObject sample() {
        JSONObject inner = new JSONObject();
        inner.set("n", 2);
        JSONObject o = new JSONObject();
        o.set("b", true);
        o.set("i", 1);
        o.set("f", 1.5f);
        o.set("d", 2.5);
        o.set("s", "x");
        o.set("o", inner);
        o.setNull("z");
        return o;
    }

    @Test
    public void setAndGetEveryType() {
        JSONObject o = sample();
        assertEquals(true, o.get("b"));
        assertEquals(1, o.get("i"));
        assertEquals(1.5f, o.get("f"));
        assertEquals(2.5, o.get("d"));
        assertEquals("x", o.get("s"));
        assertEquals(2, ((JSONObject) o.get("o")).get("n"));
        assertNull(o.get("z"));
        o.set("i", "one");
        assertEquals("one", o.get("i"));
        assertEquals(Arrays.asList("b", "i", "f", "d", "s", "o", "z"), o.getKeys());
    }

    @Test
    public void deleteRemovesOnlyThatKey() {
        JSONObject o = sample();
        o.delete("i");
        o.delete("missing");
        assertEquals(Arrays.asList("b", "f", "d", "s", "o", "z"), o.getKeys());
        assertNull(o.get("i"));
    }

    @Test
    public void toJSONStringWritesEveryType() {
        assertEquals("{\"b\":true,\"i\":1,\"f\":1.5,\"d\":2.5,\"s\":\"x\",\"o\":{\"n\":2},\"z\":null}", sample().toJSONString());
    }

    @Test
    public void readsJSONText() throws InvalidJSONException {
        JSONObject o = new JSONObjectFromString(" {\n\"b\" : false, \"i\":-12, \"big\":3000000000, \"d\":1.5e2,"
                + " \"s\":\"q\\\"\\\\\\/\\b\\f\\n\\r\\t\\u00e9\", \"z\":null, \"o\":{\"p\":{\"n\":7}}, \"e\":{}, \"i\":3 }\t");
        assertEquals(false, o.get("b"));
        assertEquals(3, o.get("i"));
        assertEquals(3000000000.0, o.get("big"));
        assertEquals(150.0, o.get("d"));
        assertEquals("q\"\\/\b\f\n\r\t\u00e9", o.get("s"));
        assertNull(o.get("z"));
        assertEquals("null", o.jsonData.get(5).type);
        assertEquals(7, ((JSONObject) ((JSONObject) o.get("o")).get("p")).get("n"));
        assertEquals("{}", o.jsonData.get(7).value);
    }

    @Test
    public void escapesSpecialCharacters() throws InvalidJSONException {
        JSONObject o = new JSONObject();
        o.set("k\"\\\n", "v\"\\\t\u0001");
        String text = o.toJSONString();
        assertEquals("{\"k\\\"\\\\\\u000a\":\"v\\\"\\\\\\u0009\\u0001\"}", text);
        assertEquals("v\"\\\t\u0001", new JSONObjectFromString(text).get("k\"\\\n"));
    }

    @Test
    public void refusesBadText() {
        String[] bad = {"", "[]", "{} x", "{\"a\":1", "\"a\":1}", "{\"a:1}", "{\"a\" 1}", "{\"a\":1 \"b\":2}",
                "{\"a\":1,}", "{a:1}", "{\"a\":tru}", "{\"a\":-}", "{\"a\":\"\\q\"}", "{\"a\":[1]}"};
        for (String text : bad) {
            try {
                new JSONObjectFromString(text);
                fail(text);
            } catch (InvalidJSONException e) {
                // refused as it should be
            }
        }
    }
}
