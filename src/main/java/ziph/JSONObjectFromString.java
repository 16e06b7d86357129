/*
 * Parses JSON text holding one object into the object being constructed, using a cursor into the
 * text that every reader method advances. The constructor calls readObject on itself. readObject
 * reads each key with readString and passes each value to readValue, which calls readObject again
 * for nested objects. Any malformed input ends in InvalidJSONException.
 */
package ziph;

// A JSONObject read from JSON text that holds one object
public class JSONObjectFromString extends JSONObject {

    private final String json;
    /**
     * Index of the next unread character; each reader leaves it just past what it consumed.
     */
    private int pos = 0;

    public JSONObjectFromString(String json) throws InvalidJSONException {
        this.json = json;

        // Unterminated text makes readString index past the end, which arrives here as
        // IndexOutOfBoundsException and is reported as InvalidJSONException.
        try {
            readObject(this);
        } catch (IndexOutOfBoundsException e) {
            throw new InvalidJSONException();
        }

        skipWhitespace();

        // Only whitespace may follow the closing brace, so "{} x" is refused.
        if(pos != json.length())
            throw new InvalidJSONException();
    }

    private void skipWhitespace(){
        while (pos < json.length() && " \t\r\n".indexOf(json.charAt(pos)) >= 0)
            pos++;
    }

    // Skips whitespace, then reads c if it comes next; returns whether it did
    private boolean read(char c){
        skipWhitespace();

        boolean found = pos < json.length() && json.charAt(pos) == c;

        if(found)
            pos++;

        return found;
    }

    private void expect(char c) throws InvalidJSONException {
        if(!read(c))
            throw new InvalidJSONException();
    }

    private void readObject(JSONObject target) throws InvalidJSONException {
        expect('{');

        if(read('}'))
            return;

        do {
            expect('"');
            String key = readString();
            expect(':');
            readValue(target, key);
        } while (read(','));

        expect('}');
    }

    private void readValue(JSONObject target, String key) throws InvalidJSONException {
        skipWhitespace();

        // This check peeks without consuming, because readObject must read the brace itself.
        if(json.startsWith("{", pos)) {
            JSONObject inner = new JSONObject();
            readObject(inner);
            target.set(key, inner);
            return;
        }

        if(read('"')) {
            target.set(key, readString());
            return;
        }

        int start = pos;

        // Collects a bare word such as true or -12. An empty or unknown word, as in tru or a
        // leading bracket, fails the regex below.
        while (pos < json.length() && (Character.isLetterOrDigit(json.charAt(pos)) || "+-.".indexOf(json.charAt(pos)) >= 0))
            pos++;

        String word = json.substring(start, pos);

        if(word.equals("true") || word.equals("false"))
            target.set(key, word.equals("true"));
        else if(word.equals("null"))
            target.setNull(key);
        else if(!word.matches("-?(0|[1-9][0-9]*)(\\.[0-9]+)?([eE][+-]?[0-9]+)?"))
            throw new InvalidJSONException();
        else {
            // Numbers that fit an int stay Integer; others become Double, so 3000000000 gives
            // 3.0E9 and 1.5e2 gives 150.0.
            try {
                target.set(key, Integer.parseInt(word));
            } catch (NumberFormatException e) {
                target.set(key, Double.parseDouble(word));
            }
        }
    }

    // Reads the rest of a string whose opening quote is read, decoding its escapes
    private String readString() throws InvalidJSONException {
        StringBuilder text = new StringBuilder();

        for (char c = json.charAt(pos++); c != '"'; c = json.charAt(pos++)) {
            if(c == '\\') {
                c = json.charAt(pos++);
                // The index picks the decoded character from the matching string below, so 'n' at
                // index 5 gives a newline.
                int escape = "\"\\/bfnrt".indexOf(c);

                if(c == 'u') {
                    String hex = json.substring(pos, pos += 4);

                    if(!hex.matches("[0-9a-fA-F]{4}"))
                        throw new InvalidJSONException();

                    c = (char) Integer.parseInt(hex, 16);
                }
                else if(escape < 0)
                    throw new InvalidJSONException();
                else
                    c = "\"\\/\b\f\n\r\t".charAt(escape);
            }

            text.append(c);
        }

        return text.toString();
    }
}
