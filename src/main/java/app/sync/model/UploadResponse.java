package app.sync.model;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TType;

/**
 * The server's answer to every upload: status 0 is success; userId and account, when sent, are
 * stored by the uploader. Like any Thrift i32, an absent status reads as 0.
 */
public class UploadResponse extends FlatStruct {
    public static final TField STATUS_FIELD = new TField("status", TType.I32, (short) 1, FieldOptions.defaults());
    public static final TField USER_ID_FIELD = new TField("userId", TType.STRING, (short) 2, FieldOptions.defaults());
    public static final TField ACCOUNT_FIELD = new TField("account", TType.STRING, (short) 3, FieldOptions.defaults());

    public UploadResponse() {
        super(STATUS_FIELD, USER_ID_FIELD, ACCOUNT_FIELD);
    }

    public int getStatus() {
        return values[0] == null ? 0 : (Integer) values[0];
    }

    public String getUserId() {
        return string(1);
    }

    public String getAccount() {
        return string(2);
    }
}
