/*
 * Keeps a flat JSON object as an ordered list of KeyValue entries, each holding a key, a type tag
 * and the value as text. Each set overload turns its argument into text, then replaces the entry
 * with that key in place or appends a new one, so keys stay unique and keep their first position.
 * get turns the text back into a boxed value chosen by the tag. toJSONString writes the entries
 * out in list order. Nested objects are stored as their JSON text when set, so later changes to
 * the passed object do not show up here.
 */
package ziph;

import java.util.ArrayList;
import java.util.List;

public class JSONObject {

    // Returns the index of the entry with the given key, or -1 if there is none
    public int checkIfSetKeyInsteadOfAddKey(String key){
        int pos = -1;

        for (int i = 0; i < jsonData.size(); i++){
            if(jsonData.get(i).key.equals(key))
            {
                pos = i;
                // set never appends a key that is already present, so the first match is the only
                // one through these methods.
                break;
            }
        }

        return pos;
    }

    public void set(String key, boolean value){

        // Replacing in place keeps key order: after set a, set b, set a again, the output still
        // lists a before b.
        int pos = checkIfSetKeyInsteadOfAddKey(key);

        if(pos != -1)
            jsonData.set(pos, new KeyValue(key, "bool", value ? "true" : "false"));
        else
            jsonData.add(new KeyValue(key, "bool", value ? "true" : "false"));
    }

    public void set(String key, int value){
        int pos = checkIfSetKeyInsteadOfAddKey(key);

        if(pos != -1)
            jsonData.set(pos, new KeyValue(key, "int", Integer.toString(value)));
        else
            jsonData.add(new KeyValue(key, "int", Integer.toString(value)));
    }

    public void set(String key, float value){
        int pos = checkIfSetKeyInsteadOfAddKey(key);

        if(pos != -1)
            jsonData.set(pos, new KeyValue(key, "float", Float.toString(value)));
        else
            jsonData.add(new KeyValue(key, "float", Float.toString(value)));
    }

    public void set(String key, double value){
        int pos = checkIfSetKeyInsteadOfAddKey(key);

        if(pos != -1)
            jsonData.set(pos, new KeyValue(key, "double", Double.toString(value)));
        else
            jsonData.add(new KeyValue(key, "double", Double.toString(value)));
    }

    public void set(String key, String value){
        int pos = checkIfSetKeyInsteadOfAddKey(key);

        if(pos != -1)
            jsonData.set(pos, new KeyValue(key, "string", value));
        else
            jsonData.add(new KeyValue(key, "string", value));
    }

    public void set(String key, JSONObject value){
        int pos = checkIfSetKeyInsteadOfAddKey(key);

        if(pos != -1)
            jsonData.set(pos, new KeyValue(key, "object", value.toJSONString()));
        else
            jsonData.add(new KeyValue(key, "object", value.toJSONString()));
    }

    public void setNull(String key){
        int pos = checkIfSetKeyInsteadOfAddKey(key);

        if(pos != -1)
            jsonData.set(pos, new KeyValue(key, "null", "null"));
        else
            jsonData.add(new KeyValue(key, "null", "null"));
    }

    public Object get(String key){

        for (int i = 0; i < jsonData.size(); i++){
            KeyValue keyValue = jsonData.get(i);

            if(keyValue.key.equals(key)) {

                try {
                    // An entry whose tag matches no case falls through, and the loop goes on to
                    // later entries.
                    switch (keyValue.type) {
                        case "bool":
                            // Any stored text other than "true" reads back as false.
                            return keyValue.value.equals("true");
                        case "int":
                            return Integer.parseInt(keyValue.value);
                        case "float":
                            return Float.parseFloat(keyValue.value);
                        case "double":
                            return Double.parseDouble(keyValue.value);
                        case "string":
                            return keyValue.value;
                        case "object":
                            // Each call builds a fresh object from the stored text, so changing
                            // the returned object never updates this entry.
                            return new JSONObjectFromString(keyValue.value);
                        case "null":
                            return null;
                    }
                } catch (InvalidJSONException e) {
                    // A null result can mean a missing key, an entry set with setNull, or nested
                    // text that failed to rebuild.
                    return null;
                }
            }
        }

        return null;
    }

    public List<String> getKeys(){
        List<String> keys = new ArrayList<>();

        for (int i = 0; i < jsonData.size(); i++){
            keys.add(jsonData.get(i).key);
        }

        return keys;
    }

    public void delete(String key){

        for (int i = 0; i < jsonData.size(); i++){
            if(jsonData.get(i).key.equals(key))
            {
                // Stopping after the first removal avoids stepping past the entry that shifts down
                // into index i.
                jsonData.remove(i);
                break;
            }
        }
    }

    public String toJSONString(){
        String ret = "{";

        for(int i = 0; i < jsonData.size(); i++){

            KeyValue keyValue = jsonData.get(i);

            String keyEscaped = escape(keyValue.key);

            String value = "";

            // Only strings are quoted and escaped; the other tags already hold JSON text (numbers,
            // true/false, null, nested object text). For example, "a" set to 1 and "s" set to x"y
            // give {"a":1,"s":"x\"y"}.
            if(keyValue.type.equals("string"))
                value = "\"" + escape(keyValue.value) + "\"";
            else
                value = keyValue.value;

            // The comma is left off after the last entry, and an empty list gives "{}".
            ret += "\"" + keyEscaped + "\":" + value + (i != jsonData.size() - 1 ? "," : "");
        }

        ret += "}";

        return ret;
    }

    // Writes a backslash, a quote and each control character as a JSON escape
    private static String escape(String text){
        StringBuilder ret = new StringBuilder();

        for (char c : text.toCharArray()){
            if(c == '"' || c == '\\')
                ret.append('\\').append(c);
            else if(c < 0x20)
                ret.append(String.format("\\u%04x", (int) c));
            else
                ret.append(c);
        }

        return ret.toString();
    }


    /**
     * Public and mutable; entries added directly bypass the key-uniqueness that the set methods
     * keep.
     */
    public List<KeyValue> jsonData = new ArrayList<>();
}
