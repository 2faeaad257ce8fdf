/*
 * Wraps one command as a type number a, a second int b, a timestamp c_3, optional extra text d, an
 * optional af header f and a body object e. The byte[] constructor parses a z message, copies its
 * meta fields and header, and uses the type to pick which body getter to read. a() goes the other
 * way: it rebuilds the meta, attaches the header, and casts e to the class that the same type
 * selects. Both switches cover types 1–16, 18 and 19, and any other type falls to a default
 * branch. toString joins the fields behind prefixes taken from z_2.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.aa;
import cn.jpush.im.proto.ab;
import cn.jpush.im.proto.ac;
import cn.jpush.im.proto.ad;
import cn.jpush.im.proto.ae;
import cn.jpush.im.proto.af;
import cn.jpush.im.proto.ak;
import cn.jpush.im.proto.am;
import cn.jpush.im.proto.ao;
import cn.jpush.im.proto.aq;
import cn.jpush.im.proto.as;
import cn.jpush.im.proto.aw;
import cn.jpush.im.proto.az;
import cn.jpush.im.proto.bb;
import cn.jpush.im.proto.s;
import cn.jpush.im.proto.u_2;
import cn.jpush.im.proto.z;
import com.google.protobuf.jpush.ByteString;
import com.google.protobuf.jpush.InvalidProtocolBufferException;

public final class j {
    /**
     * Holds ten interned strings built in the static block; indexes 0–2 prefix diagnostic output
     * and indexes 3–9 prefix the parts of toString.
     */
    private static final String[] z_2;

    static {
        //字符串以异或方式混淆，类加载时还原
        String[] masked = {"", "", "", "", "", "", "", "", "", ""};
        String[] strings = new String[masked.length];
        for (int n = 0; n < masked.length; n++) {
            char[] cs = masked[n].toCharArray();
            int pos = 0;
            do {
                int key;
                // The key for each character depends on its position modulo 5, so the same five
                // keys repeat along the string.
                switch (pos % 5) {
                    case 0:
                        key = 112;
                        break;
                    case 1:
                        key = 4;
                        break;
                    case 2:
                        key = 121;
                        break;
                    case 3:
                        key = 75;
                        break;
                    default:
                        key = 123;
                        break;
                }
                cs[pos] = (char) (key ^ cs[pos]);
                pos++;
            } while (pos < cs.length);
            strings[n] = new String(cs).intern();
        }
        z_2 = strings;
    }

    /**
     * The type number that both switches use to choose the body class.
     */
    int a;
    int b;
    long c_3;
    String d;
    /**
     * Starts at -1; toString adds the g segment only when g is 0 or more, and adds the h segment
     * only when h is also non-null.
     */
    int g = -1;
    String h;
    //消息体可以为任意对象，前提是protobuf支持
    Object e;

    /**
     * Builds a command for sending; f stays null, so a() attaches no header. The body must be the
     * class a() casts to for this type, e.g. an az for type 1, or a() throws ClassCastException.
     */
    public j(int type, int index, long timestamp, String extra, Object body) {
        this.a = type;
        this.b = 1;
        this.c_3 = timestamp;
        this.d = extra;
        this.e = body;
    }

    /**
     * Parses the bytes with z.a, which throws InvalidProtocolBufferException on malformed input,
     * then reads meta from d() and the body container from f().
     */
    public j(byte[] bytes) throws InvalidProtocolBufferException {
        z im = z.a(bytes);
        ad meta = im.d();
        ab body = im.f();
        this.a = meta.d();
        this.b = meta.f();
        this.c_3 = meta.h();
        // d stays null when the meta has no extra bytes, and a() then leaves the extra out again.
        if (meta.j() != null)
            this.d = meta.j().toStringUtf8();

        this.f = body.N();
        // The type picks the body getter; e.g. a = 3 reads body.h() into e.
        switch (a) {
            case 1: {
                this.e = body.d();
                break;
            }
            case 2: {
                this.e = body.f();
                break;
            }
            case 3: {
                this.e = body.h();
                break;
            }
            case 4: {
                this.e = body.j();
                break;
            }
            case 5: {
                this.e = body.l();
                break;
            }
            case 6: {
                this.e = body.n();
                break;
            }
            case 7: {
                this.e = body.p();
                break;
            }
            case 8: {
                this.e = body.r();
                break;
            }
            case 9: {
                this.e = body.t();
                break;
            }
            case 10: {
                this.e = body.v();
                break;
            }
            case 11: {
                this.e = body.x();
                break;
            }
            case 12: {
                this.e = body.z();
                break;
            }
            case 13: {
                this.e = body.B();
                break;
            }
            case 14: {
                this.e = body.D();
                break;
            }
            case 15: {
                this.e = body.F();
                break;
            }
            case 16: {
                this.e = body.H();
                break;
            }
            case 18: {
                this.e = body.J();
                break;
            }
            case 19: {
                this.e = body.L();
                break;
            }
            // Type 17 and any type outside 1–19 print a prefix plus the type and leave e null, so
            // a() later sends no body for this command.
            default: {
                System.out.println(z_2[0] + z_2[1] + a);
                this.e = null;
            }
        }
    }

    /**
     * The header read from body.N(); a() attaches it again only when it is non-null.
     */
    af f;

    /**
     * Builds a z from the current fields: first the meta from a, b, c_3 and d, then a body
     * container holding the header and the typed body.
     */
    public final z a() {

        ae metaBuilder = ad.p().a(a).b(b).a(c_3);
        // The extra is sent only when non-null and non-blank after trim; e.g. "  " is left out, so
        // parsing the result gives d = null.
        if (d != null && !"".equalsIgnoreCase(d.trim()))
            metaBuilder.a(ByteString.copyFromUtf8(d));

        aa builder = z.h().a(metaBuilder.a());

        int coreType = a;
        Object body = this.e;
        af header = this.f;
        ac headBody = ab.P();
        if (header != null) {
            headBody.a(header);
        }
        // A null body skips the switch, so an unknown type reports nothing and the message carries
        // no body.
        if (body != null)
            switch (coreType) {
                case 1: {
                    headBody.a((az) body);
                    break;
                }
                case 2: {
                    headBody.a((bb) body);
                    break;
                }
                case 3: {
                    headBody.a((aw) body);
                    break;
                }
                case 4: {
                    headBody.a((as) body);
                    break;
                }
                case 5: {
                    headBody.a((cn.jpush.im.proto.d) body);
                    break;
                }
                case 6: {
                    headBody.a((cn.jpush.im.proto.h) body);
                    break;
                }
                case 7: {
                    headBody.a((cn.jpush.im.proto.j) body);
                    break;
                }
                case 8: {
                    headBody.a((cn.jpush.im.proto.o) body);
                    break;
                }
                case 9: {
                    headBody.a((s) body);
                    break;
                }
                case 10: {
                    headBody.a((cn.jpush.im.proto.m) body);
                    break;
                }
                case 11: {
                    headBody.a((cn.jpush.im.proto.q) body);
                    break;
                }
                case 12: {
                    headBody.a((u_2) body);
                    break;
                }
                case 13: {
                    headBody.a((ao) body);
                    break;
                }
                case 14: {
                    headBody.a((ak) body);
                    break;
                }
                case 15: {
                    headBody.a((aq) body);
                    break;
                }
                case 16: {
                    headBody.a((am) body);
                    break;
                }
                case 18: {
                    headBody.a((cn.jpush.im.proto.b_2) body);
                    break;
                }
                case 19: {
                    headBody.a((cn.jpush.im.proto.f) body);
                    break;
                }
                // Reached only with a non-null body of an unsupported type; it reports the type
                // through utils.b_2.a and still builds the message without a body.
                default: {
                    cn.jpush.proto.common.utils.b_2.a(z_2[2] + coreType);
                }
            }
        // The body container is built only after the header and body are set, then added to the
        // meta builder to produce the final z.
        return builder.a(headBody.a()).a();
    }

    public final int b() {
        return a;
    }

    @Override
    public final String toString() {
        // Fields appear in the order type, b, timestamp, extra, then the optional g and h
        // segments, then the body's own toString.
        StringBuilder info = new StringBuilder(z_2[7]);
        info.append(this.a).append(z_2[4]).append(this.b).append(z_2[8]).append(this.c_3).append(z_2[6]).append(d);


        String headerStr = g >= 0 ? z_2[3] + g : "";
        info.append(headerStr);
        headerStr = (g >= 0 && h != null) ? z_2[9] + h : "";
        info.append(headerStr);
        String bodyStr = e == null ? "" : z_2[5] + e.toString();
        info.append(bodyStr);
        return info.toString();
    }
}
