/*
 * Turns a header plus collected attributes into a new instance of the right Packet subclass.
 * PACKET_TYPES holds one instance of each known type. PacketGroup reads each instance's
 * header.packetId, rejects duplicates, test-instantiates the class and stores it under that id.
 * The static block builds a single registry holding group 3 and files it under 3, and forId hands
 * it out. create selects the group by header.version and the class by header.packetId, then builds
 * a fresh instance and copies the attributes in. A lookup that fails at any step throws rather
 * than returning null.
 */
package app.net.transport;

import app.json.OrderedMap;
import app.server.request.AdRequest;
import app.server.request.AlertsRequest;
import app.server.request.AliasRequest;
import app.server.request.AvatarRequest;
import app.server.request.BadgeRequest;
import app.server.request.CalendarRequest;
import app.server.request.CarRequest;
import app.server.request.CarpoolRequest;
import app.server.request.ChangesRequest;
import app.server.request.ChatRequest;
import app.server.request.ClientLogRequest;
import app.server.request.ClosureRequest;
import app.server.request.CommuteRequest;
import app.server.request.ConfigIconsRequest;
import app.server.request.ConfigRequest;
import app.server.request.ContactsRequest;
import app.server.request.DriveSessionRequest;
import app.server.request.DriveStatsRequest;
import app.server.request.EventRequest;
import app.server.request.ExtendedConfigRequest;
import app.server.request.FacebookIdentifierRequest;
import app.server.request.FacebookRequest;
import app.server.request.FavoritesSettingsRequest;
import app.server.request.FeedbackRequest;
import app.server.request.FriendRequest;
import app.server.request.GeoRequest;
import app.server.request.HazardRequest;
import app.server.request.HistoryRequest;
import app.server.request.IdTypeRequest;
import app.server.request.IdentifierRequest;
import app.server.request.LaneRequest;
import app.server.request.LegacyLocationRequest;
import app.server.request.LinkRequest;
import app.server.request.LivemapRequest;
import app.server.request.LocationDescriptorRequest;
import app.server.request.LoginRequest;
import app.server.request.NicknameCheckRequest;
import app.server.request.NicknameProposalsRequest;
import app.server.request.SsoSettingsRequest;
import app.server.request.MapTileRequest;
import app.server.request.MapUpdateRequest;
import app.server.request.MediaTypeRequest;
import app.server.request.MotionRequest;
import app.server.request.NaviMessageAnswerRequest;
import app.server.request.NotificationRequest;
import app.server.request.SpeedRequest;
import app.server.request.ParkingRequest;
import app.server.request.PasswordRequest;
import app.server.request.PhotoRequest;
import app.server.request.PlaceDescriptorRequest;
import app.server.request.PlannerRequest;
import app.server.request.ProfileRequest;
import app.server.request.PromotionRequest;
import app.server.request.ProviderRequest;
import app.server.request.ReferenceRequest;
import app.server.request.ReferralRequest;
import app.server.request.ReportsRequest;
import app.server.request.ResourceRequest;
import app.server.request.RoadSignRequest;
import app.server.request.RouteTokenRequest;
import app.server.request.ScheduleRequest;
import app.server.request.SearchRequest;
import app.server.request.ServerRequest;
import app.server.request.ServiceIdRequest;
import app.server.request.SessionRequest;
import app.server.request.SettingsRequest;
import app.server.request.SharedMarkerRequest;
import app.server.request.SuggestedPlaceRequest;
import app.server.request.SuggestionRequest;
import app.server.request.SupportRequest;
import app.server.request.TileRequest;
import app.server.request.ToggleRequest;
import app.server.request.TrackingRequest;
import app.server.request.TrafficRequest;
import app.server.request.SocialRequest;
import app.server.request.UserConfigRequest;
import app.server.request.UserMessageRequest;
import app.server.request.ProfileStatsRequest;
import app.server.request.VoiceFileRequest;
import app.server.request.VoiceSampleHashRequest;
import app.server.request.extension.ConfigurableDataPacket;
import app.server.request.extension.ConfigurablePacket;
import app.server.request.extension.PlaceIconPacket;
import app.server.request.extension.PlainPacket;
import app.server.request.extension.SimpleRequest;
import app.server.request.extension.ReportRequest;
import app.server.request.extension.ConfigurableInfoPacket;
import app.server.request.facebook.SetFacebookIdentifierRequest;
import app.server.request.facebook.FacebookMarkerPacket;
import app.server.request.facebook.FacebookConfigurableRequest;
import app.server.request.facebook.FacebookOwnerPacket;
import app.server.request.facebook.FacebookPrefPacket;
import app.server.request.facebook.FacebookBaseRequest;
import app.server.request.facebook.FacebookCustomReportRequest;
import app.server.request.facebook.FacebookConfigurablePacket;
import app.server.request.facebook.FacebookPacket;
import app.server.request.facebook.FacebookTicketPacket;
import app.server.request.facebook.FacebookRecordPacket;
import app.server.request.facebook.FacebookQueryPacket;
import app.server.request.facebook.FacebookTokenPacket;
import app.server.request.facebook.FacebookSyncPacket;
import app.server.request.facebook.FacebookLinkPacket;
import app.server.request.facebook.FacebookReportRequest;
import app.server.request.facebook.FacebookStatePacket;
import app.server.request.facebook.FacebookFriendsPacket;
import app.server.request.facebook.FacebookStatusPacket;
import app.server.request.facebook.FacebookPhotoPacket;
import app.server.request.facebook.FacebookReportRequestExtended;
import game.response.messages.Response131145;
import game.response.messages.ConsentsResponse;
import game.response.messages.Response131114;
import game.response.messages.Response131138;
import game.response.messages.Response131112;
import game.response.messages.Response131092;
import game.response.messages.EmailConfigResponse;
import game.response.messages.Response131159;
import game.response.messages.Response131155;
import game.response.messages.Response131081;
import game.response.messages.Response131120;
import game.response.messages.WarningsResponse;
import game.response.messages.ConfigResponse;
import game.response.messages.SoundResponse;
import game.response.messages.DriveSessionResponse;
import game.response.messages.Response131074;
import game.response.messages.ErrorResponse;
import game.response.messages.EulaResult;
import game.response.messages.Response131111;
import game.response.messages.ExtendedBaseResponse;
import game.response.messages.Response131075;
import game.response.messages.FacebookIdentifierResponse;
import game.response.messages.Response131097;
import game.response.messages.SyncHashesResponse;
import game.response.messages.Response131086;
import game.response.messages.Response131170;
import game.response.messages.Response131100;
import game.response.messages.IdTypeResponse;
import game.response.messages.EulaResponse;
import game.response.messages.OperationsResponse;
import game.response.messages.Response131101;
import game.response.messages.Response131154;
import game.response.messages.LocationDescriptorResponse;
import game.response.messages.LoginResponse;
import game.response.messages.Response131093;
import game.response.messages.MessagesResponse;
import game.response.messages.MessageAnswerResponse;
import game.response.messages.Response131126;
import game.response.messages.MsgResponse;
import game.response.messages.MsisdnResponse;
import game.response.messages.NotificationResponse;
import game.response.messages.Response131115;
import game.response.messages.Response131147;
import game.response.messages.Response131169;
import game.response.messages.Response131141;
import game.response.messages.PlaceDetailsResponse;
import game.response.messages.AttributeResponse;
import game.response.messages.ProfileResponse;
import game.response.messages.RankingPageResponse;
import game.response.messages.PromptResponse;
import game.response.messages.RegistrationResponse;
import game.response.messages.ReportsResponse;
import game.response.messages.ResponseJsonResponse;
import game.response.messages.ResponseType131084;
import game.response.messages.ResponseType131096;
import game.response.messages.ResponseType131109;
import game.response.messages.ToggleResponse;
import game.response.messages.SuggestedPlaceResponse;
import game.response.messages.ResponseType131127;
import game.response.messages.ResponseType131143;
import game.response.messages.NicknameResponse;
import game.response.messages.ProposalsResponse;
import game.response.messages.SsoSettingsResponse;
import game.response.messages.ResponseType131161;
import game.response.messages.LocationResponse;
import game.response.messages.LiveTripsResponse;
import game.response.messages.Response131157;
import game.response.messages.SearchResponse;
import game.response.messages.PlaceResponse;
import game.response.messages.PackagesResponse;
import game.response.messages.RouteResponse;
import game.response.messages.SettingsResponse;
import game.response.messages.Response131079;
import game.response.messages.ThanksResponse;
import game.response.messages.Response131082;
import game.response.messages.TrafficResponse;
import game.response.messages.UpdateCheckResponse;
import game.response.messages.UserConfigResponse;
import game.response.messages.UserStatsResponse;
import game.response.messages.ChecksumResponse;
import game.response.messages.VoicesResponse;
import game.response.messages.group2.ResponseType2228225;
import game.response.messages.group2.ResponseType2228227;
import game.response.messages.group2.ResponseType2228229;
import game.response.messages.group2.ResponseType2228230;
import game.response.messages.group2.ResponseType2228234;
import game.response.messages.group2.ResponseType2228237;
import game.response.messages.group2.ResponseType2228273;
import game.response.messages.group3.ResponseType1179649;
import game.response.messages.group3.ResponseType1179651;
import game.response.messages.group3.ResponseType1179653;
import game.response.messages.group3.ResponseType1179654;
import game.response.messages.group3.ResponseType1179658;
import game.response.messages.group3.ResponseType1179661;
import game.response.messages.group3.ResponseType1179671;
import game.response.messages.group3.ResponseType1179679;
import game.response.messages.group3.ResponseType1179680;
import game.response.messages.group3.ResponseType1179681;
import game.response.messages.group3.ResponseType1179682;
import game.response.messages.group3.ResponseType1179683;
import game.response.messages.group3.ResponseType1179688;
import game.response.messages.group3.ResponseType1179689;
import game.response.messages.group3.ResponseType1179690;
import game.response.messages.group3.ResponseType1179692;
import game.response.messages.group3.ResponseType1179693;
import game.response.messages.group3.ResponseType1179694;
import game.response.messages.group3.ResponseType1179696;
import game.response.messages.group3.ResponseType1179698;
import game.response.messages.group3.ResponseType1179715;

import java.util.Hashtable;
import java.util.NoSuchElementException;

/**
 * Instances are built only by the static block and by tests of other groups; callers obtain them
 * through forId.
 */
public class PacketRegistry implements Marker {
    
    /**
     * Every entry is constructed during class initialization, so each listed class's constructor
     * runs then. Array position plays no part in lookup, because ids come from each instance's
     * header. To add a type, add one instance here. A repeated packetId throws
     * IllegalArgumentException while the static fields are set up, and that failure makes the
     * whole class unusable, not just the new entry.
     */
    public static final Packet[] PACKET_TYPES = {                     
        new CodecVersionOne(),                  // 00000
        new HelloMessage(),                     // 00001
        new SuggestionRequest(),                // 00002
        new RegistrationResponse(),             // 00003
        new DriveStatsRequest(),                // 00004
        new Response131074(),                   // 00005
        new ExtendedConfigRequest(),            // 00006
        new Response131075(),                   // 00007
        new MotionRequest(),                    // 00008
        new UpdateCheckResponse(),              // 00009
        new ConfigIconsRequest(),               // 00010
        new WarningsResponse(),                 // 00011
        new RouteTokenRequest(),                // 00012
        new LiveTripsResponse(),                // 00013
        new SharedMarkerRequest(),              // 00014
        new Response131079(),                   // 00015
        new HistoryRequest(),                   // 00016
        new PlaceDetailsResponse(),             // 00017
        new ClosureRequest(),                   // 00018
        new Response131081(),                   // 00019
        new TileRequest(),                      // 00020
        new Response131082(),                   // 00021
        new ServiceIdRequest(),                 // 00022
        new PackagesResponse(),                 // 00023
        new SuggestedPlaceRequest(),            // 00024
        new SuggestedPlaceResponse(),               // 00025
        new LinkRequest(),                      // 00026
        new ResponseType131084(),               // 00027
        new VoiceFileRequest(),                 // 00028
        new ChecksumResponse(),                 // 00029
        new FriendRequest(),                    // 00030
        new Response131086(),                   // 00031
        new CarpoolRequest(),                   // 00032
        new Response131092(),                   // 00033
        new MapTileRequest(),                   // 00034
        new Response131093(),                   // 00035
        new IdentifierRequest(),                // 00036
        new EulaResponse(),                     // 00037
        new ReferenceRequest(),                 // 00038
        new MsgResponse(),                      // 00039
        new FavoritesSettingsRequest(),         // 00040
        new SyncHashesResponse(),               // 00041
        new PasswordRequest(),                  // 00042
        new ResponseJsonResponse(),             // 00043
        new MapUpdateRequest(),                 // 00044
        new MessagesResponse(),                   // 00045
        new ChangesRequest(),                   // 00046
        new EmailConfigResponse(),                   // 00047
        new SupportRequest(),                   // 00048
        new ResponseType131096(),               // 00049
        new FacebookRequest(),                  // 00050
        new Response131097(),                   // 00051
        new VoiceSampleHashRequest(),           // 00052
        new VoicesResponse(),                   // 00053
        new ConfigRequest(),                    // 00054
        new SoundResponse(),                    // 00055
        new HazardRequest(),                    // 00056
        new Response131100(),                   // 00057
        new LegacyLocationRequest(),            // 00058
        new Response131101(),                   // 00059
        new SettingsRequest(),                  // 00060
        new SettingsResponse(),                 // 00061
        new SessionRequest(),                   // 00062
        new RouteResponse(),               // 00063
        new DriveSessionRequest(),              // 00064
        new DriveSessionResponse(),             // 00065
        new ContactsRequest(),                  // 00066
        new ResponseType131109(),               // 00067
        new ParkingRequest(),                   // 00068
        new Response131147(),                   // 00069
        new ErrorResponse(),                    // 00070
        new FacebookMarkerPacket(),             // 00071
        new ResponseType1179649(),              // 00072
        new FacebookPacket(),                   // 00073
        new ResponseType1179679(),              // 00074
        new FacebookConfigurableRequest(),      // 00075
        new ResponseType1179651(),              // 00076
        new FacebookOwnerPacket(),              // 00077
        new ResponseType1179653(),              // 00078
        new FacebookPrefPacket(),               // 00079
        new ResponseType1179654(),              // 00080
        new FacebookBaseRequest(),              // 00081
        new ResponseType1179658(),              // 00082
        new FacebookCustomReportRequest(),      // 00083
        new ResponseType1179661(),              // 00084
        new FacebookConfigurablePacket(),       // 00085
        new ResponseType1179671(),              // 00086
        new ProfileStatsRequest(),              // 00087
        new UserStatsResponse(),                // 00088
        new FacebookTicketPacket(),             // 00089
        new ResponseType1179680(),              // 00090
        new FeedbackRequest(),                  // 00091
        new RankingPageResponse(),              // 00092
        new AlertsRequest(),                    // 00093
        new ThanksResponse(),                   // 00094
        new FacebookRecordPacket(),             // 00095
        new ResponseType1179681(),              // 00096
        new FacebookQueryPacket(),              // 00097
        new ResponseType1179682(),              // 00098
        new FacebookTokenPacket(),              // 00099
        new ResponseType1179683(),              // 00100
        new EventRequest(),                     // 00101
        new Response131111(),                   // 00102
        new CarRequest(),                       // 00103
        new Response131112(),                   // 00104
        new CalendarRequest(),                  // 00105
        new Response131138(),                   // 00106
        new FacebookSyncPacket(),               // 00107
        new ResponseType1179688(),              // 00108
        new ProfileRequest(),                   // 00109
        new ProfileResponse(),                  // 00110
        new FacebookIdentifierRequest(),        // 00111
        new FacebookIdentifierResponse(),       // 00112
        new SetFacebookIdentifierRequest(),     // 00113
        new ResponseType1179689(),              // 00114
        new BadgeRequest(),                     // 00115
        new Response131114(),                   // 00116
        new FacebookLinkPacket(),               // 00117
        new ResponseType1179690(),              // 00118
        new SpeedRequest(),                     // 00119
        new Response131115(),                   // 00120
        new FacebookReportRequest(),            // 00121
        new ResponseType1179692(),              // 00122
        new FacebookStatusPacket(),             // 00123
        new ResponseType1179696(),              // 00124
        new PlannerRequest(),                   // 00125
        new AttributeResponse(),                // 00126
        new IdTypeRequest(),                    // 00127
        new IdTypeResponse(),                   // 00128
        new FacebookFriendsPacket(),            // 00129
        new ResponseType1179694(),              // 00130
        new ToggleRequest(),                    // 00131
        new ToggleResponse(),               // 00132
        new CommuteRequest(),                   // 00133
        new Response131120(),                   // 00134
        new ReportsRequest(),                   // 00135
        new ReportsResponse(),                  // 00136
        new FacebookStatePacket(),              // 00137
        new ResponseType1179693(),              // 00138
        new FacebookPhotoPacket(),              // 00139
        new ResponseType1179698(),              // 00140
        new ConfigurablePacket(),               // 00141
        new ResponseType2228227(),              // 00142
        new ConfigurableDataPacket(),           // 00143
        new ResponseType2228225(),              // 00144
        new ConfigurableInfoPacket(),           // 00145
        new ResponseType2228273(),              // 00146
        new SimpleRequest(),                    // 00147
        new ResponseType2228234(),              // 00148
        new ReportRequest(),                    // 00149
        new ResponseType2228237(),              // 00150
        new PlainPacket(),                      // 00151
        new ResponseType2228230(),              // 00152
        new PlaceIconPacket(),                  // 00153
        new ResponseType2228229(),              // 00154
        new NotificationRequest(),              // 00155
        new NotificationResponse(),             // 00156
        new UserConfigRequest(),                // 00157
        new UserConfigResponse(),               // 00158
        new MediaTypeRequest(),                 // 00159
        new Response131126(),                   // 00160
        new SocialRequest(),                    // 00161
        new ResponseType131127(),               // 00162
        new TrackingRequest(),                  // 00163
        new EulaResult(),                       // 00164
        new TrafficRequest(),                   // 00165
        new TrafficResponse(),                  // 00166
        new UserMessageRequest(),               // 00167
        new ConfigResponse(),                   // 00168
        new FacebookReportRequestExtended(),    // 00169
        new ResponseType1179715(),              // 00170
        new SearchRequest(),                    // 00171
        new SearchResponse(),                   // 00172
        new PlaceDescriptorRequest(),           // 00173
        new Response131141(),                   // 00174
        new RoadSignRequest(),                  // 00175
        new LocationResponse(),                   // 00176
        new ResourceRequest(),                  // 00177
        new ResponseType131143(),               // 00178
        new AdRequest(),                        // 00179
        new Response131145(),                   // 00180
        new ServerRequest(),                    // 00181
        new PlaceResponse(),                    // 00182
        new LoginRequest(),                     // 00183
        new LoginResponse(),                    // 00184
        new LivemapRequest(),                   // 00185
        new Response131154(),                   // 00186
        new ClientLogRequest(),                 // 00187
        new Response131155(),                   // 00188
        new LaneRequest(),                      // 00189
        new OperationsResponse(),                   // 00190
        new ScheduleRequest(),                  // 00191
        new Response131157(),                   // 00192
        new LocationDescriptorRequest(),        // 00193
        new LocationDescriptorResponse(),       // 00194
        new ChatRequest(),                      // 00195
        new Response131159(),                   // 00196
        new ReferralRequest(),                  // 00197
        new PromptResponse(),                   // 00198
        new ProviderRequest(),                  // 00199
        new ResponseType131161(),               // 00200
        new AliasRequest(),                     // 00201
        new ConsentsResponse(),                 // 00202
        new PhotoRequest(),                     // 00203
        new Response131169(),                   // 00204
        new GeoRequest(),                       // 00205
        new Response131170(),                   // 00206
        new AvatarRequest(),                    // 00207
        new ExtendedBaseResponse(),             // 00208
        new PromotionRequest(),                 // 00209
        new MsisdnResponse(),                   // 00210
        new NaviMessageAnswerRequest(),         // 00211
        new MessageAnswerResponse(),            // 00212
        new NicknameCheckRequest(),             // 00213
        new NicknameResponse(),                 // 00214
        new NicknameProposalsRequest(),         // 00215
        new ProposalsResponse(),                // 00216
        new SsoSettingsRequest(),               // 00217
        new SsoSettingsResponse(),              // 00218
    };
    
    /**
     * Holds only group 3. A header whose version is not 3 therefore reaches the "Mismatch" branch
     * in create.
     */
    public static final PacketGroup[] DEFAULT_GROUPS = {
        new PacketGroup(3, PACKET_TYPES)
    };
    
    /**
     * A raw table from Integer group id to PacketRegistry. It is filled once in the static block
     * below and only read afterwards.
     */
    public static final Hashtable REGISTRY;
    
    static {
        // REGISTRY must exist before it is filled, and DEFAULT_GROUPS, declared earlier, is
        // already set because static initializers run in source order.
        REGISTRY = new Hashtable();
        // put returns the value it replaced, so registering a second registry under an id already
        // present raises "Duplicate:" with that id.
        if (REGISTRY.put(new Integer(3), new PacketRegistry(DEFAULT_GROUPS)) != null) {
            throw new IllegalArgumentException("Duplicate:" + 3);
        }
    }

    /**
     * Returns the shared registry for the id, not a new one, so every PacketHandler built through
     * forId(3) uses the same tables.
     */
    public static PacketRegistry forId(int groupId) {
        PacketRegistry result = (PacketRegistry) REGISTRY.get(new Integer(groupId));
        // An unknown id throws NoSuchElementException whose message is the id; for example,
        // forId(4) gives the message "4".
        if (result == null) {
            throw new NoSuchElementException(Integer.toString(groupId));
        }
        return result;
    }

    /**
     * Keys are Integer group ids matched against header.version, and values are PacketGroup.
     */
    public final Hashtable groupsById;
    
    /**
     * Groups are checked in array order, and the first repeated groupId stops construction.
     */
    public PacketRegistry(PacketGroup[] groups) {
        this.groupsById = new Hashtable();
        for (int i = 0; i < groups.length; i++) {
            PacketGroup group = groups[i];
            // put returns the earlier group on a repeated id. The table then holds the later
            // group, but the exception is thrown before the registry can be used.
            Object old = groupsById.put(new Integer(group.groupId), group);
            if (old != null) {
                throw new IllegalArgumentException("Duplicate:" + group);
            }
        }
    }
    
    /**
     * Steps: the group comes from header.version (a byte widened to int), the class from
     * header.packetId, and a new instance from that class's no-argument constructor. The result is
     * a new object each time, never one of the PACKET_TYPES instances, so those stay untouched.
     * For example, a version 3 header whose id matches some entry in PACKET_TYPES yields a fresh
     * instance of that entry's class.
     */
    public Packet create(Packet.PacketHeader header, OrderedMap attributes) {
        PacketGroup group = (PacketGroup)groupsById.get(
                new Integer(header.version));
        // The message embeds the header's toString, which shows version, hex id and sequence.
        if (group == null) {
            throw new RuntimeException("Mismatch:" + header);
        }
        Class packetType = (Class)group.typeMap.get(
                new Integer(header.packetId));
        // A valid group that lacks the id throws "Unknown packet", so every id the server may send
        // needs an entry in the group's type table.
        if (packetType == null) {
            throw new RuntimeException("Unknown packet: " + header);
        }
        Packet result = PacketGroup.newPacket(packetType);
        // The attributes are copied into the new instance's own map, which its constructor has
        // already created, rather than that map being replaced with the caller's map.
        result.attributes.copyFrom(attributes);
        return result;
    }

    /**
     * One version's table from packet id to Packet subclass, built from sample instances.
     */
    public static class PacketGroup {
        
        /**
         * Compared against header.version in create, and stored in PacketRegistry.groupsById under
         * this value.
         */
        public final int groupId;
        /**
         * Keys are Integer packet ids taken from each sample's header; values are Class objects.
         */
        public final Hashtable typeMap;
        
        /**
         * The array is only read while the table is built; the table keeps classes, not the given
         * instances.
         */
        public PacketGroup(int groupId, Packet[] packets) {
    
            this.groupId = groupId;
            this.typeMap = new Hashtable();
            for (int i = 0; i < packets.length; i++) {
                Packet packet = packets[i];
                // The id comes from the instance's own header, as set by its constructor, not from
                // its place in the array.
                Integer typeId = new Integer(packet.header.packetId);
                // Checked before put, so the first sample with a given id wins and the second
                // throws, naming the id.
                if (typeMap.containsKey(typeId)) {
                    throw new IllegalArgumentException("Duplicate: " + typeId);
                }
                // Instantiating once verifies the type can be created later
                typeMap.put(typeId, newPacket(packet.getClass()).getClass());
            }
        }
        
        /**
         * Needs a constructor with no parameters that Class.newInstance can reach. Any failure,
         * including an exception from the constructor itself, becomes a RuntimeException carrying
         * only the cause's toString.
         */
        public static Packet newPacket(Class type) {
            try {
                return (Packet)type.newInstance();
            } catch (Exception ex) {
                throw new RuntimeException(ex.toString());
            }
        }
        
    }

}
