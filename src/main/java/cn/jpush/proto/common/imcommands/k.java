/*
 * Base for command payloads read from JSON. The static a(String, int) maps a type number to a
 * subclass and has a shared Gson fill it from the JSON. Only fields marked @Expose are read, such
 * as g and h_3 here. a(String) then passes h_3 and the given string to the subclass's a(long,
 * String) and wraps the resulting j, together with g, in a new commands.b_2.
 */
package cn.jpush.proto.common.imcommands;

import com.google.gson.jpush.Gson;
import com.google.gson.jpush.GsonBuilder;
import com.google.gson.jpush.annotations.Expose;

public abstract class k {
    /**
     * Read from the JSON key "g" and stays 0 when that key is absent; it becomes the first
     * argument of the commands.b_2.
     */
    @Expose
    protected long g = 0;
    @Expose
    protected long h_3 = 0;

    /**
     * Each subclass builds its j from h_3, passed in as r, and the string given to a(String).
     */
    abstract j a(long r, String cmdJson);

    public final cn.jpush.proto.common.commands.b_2 a(String r) {
        return new cn.jpush.proto.common.commands.b_2(g, a(h_3, r));
    }


    //helper

    protected static Gson f_3;

    static {
        // With this setting Gson skips every field without @Expose, in subclasses too, both when
        // reading and when writing.
        f_3 = (new GsonBuilder()).excludeFieldsWithoutExposeAnnotation().create();
    }

    public static k a(String jsonData, int type) {
        Class<? extends k> cmdClass;
        // Types 1–12, 18 and 19 map to a subclass; types 13–17 have none and fall to the default
        // branch like any other unknown type.
        switch (type) {
            case 1: {
                cmdClass = l.class;
                break;
            }
            case 2: {
                cmdClass = m.class;
                break;
            }
            case 3: {
                cmdClass = o.class;
                break;
            }
            case 4: {
                cmdClass = i.class;
                break;
            }
            case 5: {
                cmdClass = b_2.class;
                break;
            }
            case 6: {
                cmdClass = f.class;
                break;
            }
            case 7: {
                cmdClass = q.class;
                break;
            }
            case 8: {
                cmdClass = d.class;
                break;
            }
            case 9: {
                cmdClass = h.class;
                break;
            }
            case 10: {
                cmdClass = c.class;
                break;
            }
            case 11: {
                cmdClass = g.class;
                break;
            }
            case 12: {
                cmdClass = p.class;
                break;
            }
            case 18: {
                cmdClass = a_2.class;
                break;
            }
            case 19: {
                cmdClass = e.class;
                break;
            }
            // Unknown types print the prefix z plus the type and return null, so callers must
            // check the result before calling a(String).
            default: {
                System.out.println(z + type);
                return null;
            }
        }

        return f_3.fromJson(jsonData, cmdClass);
    }

    private static final String z;

    static {
        //字符串以异或方式混淆，类加载时还原
        char[] cs = "".toCharArray();
        int pos = 0;
        // Each character is XORed with a key chosen by its position modulo 5, the same five-step
        // cycle used in j.
        do {
            int key;
            switch (pos % 5) {
                case 0:
                    key = 28;
                    break;
                case 1:
                    key = 121;
                    break;
                case 2:
                    key = 67;
                    break;
                case 3:
                    key = 79;
                    break;
                default:
                    key = 89;
                    break;
            }
            cs[pos] = (char) (key ^ cs[pos]);
            pos++;
        } while (pos < cs.length);
        z = new String(cs).intern();
    }
}
