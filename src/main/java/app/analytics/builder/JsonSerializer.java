/*
 * Turns sync model objects into JSON bytes. Each toBytes overload takes one model type and lets
 * that object write its own fields into a fresh JSONObject. It then renders the object as text and
 * encodes it with the charset in Constants. The overloads share no state, so they can be called in
 * any order. A null argument yields null, not an empty object, and any exception from the model's
 * write or from encoding reaches the caller unchanged.
 */
package app.analytics.builder;

import app.analytics.util.log.Logger;
import app.analytics.util.log.LoggerFactory;
import app.sync.model.AccountRecord;
import app.sync.model.Constants;
import app.sync.model.Record;
import app.sync.model.RecordBatch;
import app.sync.model.RecordBatch2;
import app.sync.model.StringMap;

import org.json.JSONObject;

public class JsonSerializer {
    public static final Logger LOG = LoggerFactory.getLogger(JsonSerializer.class);

    public byte[] toBytes(final RecordBatch recordBatch) throws Exception {
        if (recordBatch == null) return null;

        final JSONObject container = new JSONObject();
        recordBatch.write(container);
        // toString gives compact JSON with no indentation, and the resulting byte length depends
        // on Constants.CHARSET.
        final String json = container.toString();
        return json.getBytes(Constants.CHARSET);
    }

    public byte[] toBytes(final Record record) throws Exception {
        if (record == null) return null;

        final JSONObject container = new JSONObject();
        record.write(container);
        return container.toString().getBytes(Constants.CHARSET);
    }

    public byte[] toBytes(final RecordBatch2 recordBatch) throws Exception {
        if (recordBatch == null) return null;

        final JSONObject container = new JSONObject();
        recordBatch.write(container);
        return container.toString().getBytes(Constants.CHARSET);
    }

    public byte[] toBytes(final StringMap stringMap) throws Exception {
        if (stringMap == null) return null;

        final JSONObject container = new JSONObject();
        stringMap.write(container);
        return container.toString().getBytes(Constants.CHARSET);
    }

    public byte[] toBytes(final AccountRecord accountRecord) throws Exception {
        if (accountRecord == null) return null;

        final JSONObject container = new JSONObject();
        accountRecord.write(container);
        return container.toString().getBytes(Constants.CHARSET);
    }
}
