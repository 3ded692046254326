// Part of the server stand-in (StandIn.java): an error reply, Head.Error {type, ue, code}.
package standin;

public class ApiError extends Exception {

    public static final int GENERAL = 1;
    public static final int LOGOUT = 2;
    public static final int NOTIP = 3;
    public static final int TIP = 4;

    final int type;
    final String code;
    final Object body;

    public ApiError(int type, String ue, String code) {
        this(type, ue, code, null);
    }

    public ApiError(int type, String ue, String code, Object body) {
        super(ue);
        this.type = type;
        this.code = code;
        this.body = body;
    }
}
