package app.logs.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrira.scribe.model.LogCategory;
import com.welrira.scribe.model.events.BaseClientEvent;
import com.welrira.scribe.model.events.LegacyLogEvent;
import com.welrira.services.core.logs.eventlogs.LogEventWrapperDocument;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class LogEventWrapperMapperTest {

    @Test
    public void storedEventsComeBackAsTheirOwnType() throws Exception {
        LegacyLogEvent event = new LegacyLogEvent("GPS", new Date(1700000000000L), LogCategory.GPS, "fix lost");
        String json = new ObjectMapper().writeValueAsString(event);

        List<BaseClientEvent> events = LogEventWrapperMapper.INSTANCE.toEvents(
                Collections.singletonList(new LogEventWrapperDocument(1L, json, false, false)));

        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof LegacyLogEvent);
        assertEquals(event, events.get(0));
        assertEquals(LogCategory.GPS, events.get(0).getCategory());
    }
}
