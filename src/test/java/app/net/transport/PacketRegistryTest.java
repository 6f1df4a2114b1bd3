package app.net.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.json.JsonObject;
import app.json.OrderedMap;
import game.response.messages.ErrorResponse;
import game.response.messages.LocationDescriptorResponse;
import game.response.messages.SettingsResponse;

import java.util.NoSuchElementException;

import org.junit.Test;

public class PacketRegistryTest {

    private static Packet.PacketHeader header(int packetId) {
        return new Packet.PacketHeader(packetId);
    }

    @Test
    public void createsTheRegisteredClassWithTheReceivedAttributes() {
        OrderedMap attributes = new OrderedMap();
        JsonObject data = new JsonObject();
        data.entries.put("errno", Integer.valueOf(14));
        attributes.add("28001", data);

        Packet packet = PacketRegistry.forId(3).create(header(new ErrorResponse().header.packetId), attributes);

        assertSame(ErrorResponse.class, packet.getClass());
        assertEquals(14, ((ErrorResponse) packet).getErrno());
    }

    @Test
    public void unknownIdsAndGroupsAreRefused() {
        try {
            PacketRegistry.forId(3).create(header(0x10abc), new OrderedMap());
            fail();
        } catch (RuntimeException expected) {
        }
        try {
            PacketRegistry.forId(4);
            fail();
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void everyRegisteredRequestHasItsResponseRegistered() {
        PacketRegistry.PacketGroup group = (PacketRegistry.PacketGroup) PacketRegistry.forId(3).groupsById.get(Integer.valueOf(3));
        int requests = 0;
        for (Packet packet : PacketRegistry.PACKET_TYPES) {
            int id = packet.header.packetId;
            if ("REQ".equals(FlagNames.instance.getDirection(id))) {
                requests++;
                Class response = (Class) group.typeMap.get(Integer.valueOf(id + 0x10000));
                assertNotNull(packet.getClass().getName(), response);
                assertEquals("RES", FlagNames.instance.getDirection(id + 0x10000));
            }
        }
        assertTrue(requests > 90);
        // two of the jobs' pairs by name
        assertSame(SettingsResponse.class, group.typeMap.get(Integer.valueOf(new app.server.request.SettingsRequest().header.packetId + 0x10000)));
        assertSame(LocationDescriptorResponse.class, group.typeMap.get(Integer.valueOf(new app.server.request.LocationDescriptorRequest().header.packetId + 0x10000)));
    }
}
