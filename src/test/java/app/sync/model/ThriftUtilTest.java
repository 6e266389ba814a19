package app.sync.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.thrift.TBase;
import org.apache.thrift.ThriftUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThriftUtilTest {

    @Test
    public void modelsRoundTripThroughTheirSerializedForm() throws Exception {
        AccountRecord header = new AccountRecord();
        header.setUserId("u1");
        header.setKey("scanner");
        header.setStartTime(1700000000000L);
        header.setVersion(75);

        RecordBatch events = new RecordBatch();
        events.setHeader(header);
        events.addRecord(new DeviceInfo("s1", "d1", null, 42L));

        RecordBatch2 metrics = new RecordBatch2();
        metrics.setItemInfo(header);
        metrics.addRecord(new Record2("s1", "MainActivity", 1, 300, 1000, 1300));

        Hashtable properties = new Hashtable();
        properties.put("vip_status", "normal");
        Record record = new Record(header);
        record.setLabel("u1");
        Vector items = new Vector();
        items.add(new EventGroup(null, "home_scan_click", "s1", 42L, properties));
        record.setItems(items);

        for (TBase model : new TBase[]{header, events, metrics, new StringMap(properties), record,
                new AppConfig("scanner", null, "https://api.example")}) {
            assertEquals(model, ThriftUtil.deserialize(ThriftUtil.serialize(model), model.getClass()));
        }
        assertNull(ThriftUtil.deserialize("not json".getBytes(StandardCharsets.UTF_8), AccountRecord.class));
    }
}
