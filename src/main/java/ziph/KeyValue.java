package ziph;

// One entry of a JSONObject: its key, its type and its value as text
public class KeyValue {

    public String key;
    public String type;
    /**
     * The value is held as text; an empty object is stored as "{}".
     */
    public String value;

    public KeyValue(String key, String type, String value){
        this.key = key;
        this.type = type;
        this.value = value;
    }
}
