package app.sync.model;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TType;

/**
 * What the app hands EventUploader.init: its analytics app id, the user id it knows (may be null)
 * and the server the uploads go to. Saved to prefs so a restart finds it again.
 */
public class AppConfig extends FlatStruct {
    public static final TField APP_ID_FIELD = new TField("appId", TType.STRING, (short) 1, FieldOptions.defaults());
    public static final TField USER_ID_FIELD = new TField("userId", TType.STRING, (short) 2, FieldOptions.defaults());
    public static final TField SERVER_URL_FIELD = new TField("serverUrl", TType.STRING, (short) 3, FieldOptions.defaults());

    public AppConfig() {
        super(APP_ID_FIELD, USER_ID_FIELD, SERVER_URL_FIELD);
    }

    public AppConfig(String appId, String userId, String serverUrl) {
        this();
        values[0] = appId;
        values[1] = userId;
        values[2] = serverUrl;
    }

    public String getAppId() {
        return string(0);
    }

    public String getUserId() {
        return string(1);
    }

    public String getServerUrl() {
        return string(2);
    }
}
