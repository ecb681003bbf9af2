// Stand-in for the maps server: a small HTTP server on 127.0.0.1 that answers the app's five endpoints
// (mapslist, mapdata, mapcreate, mapupdate, mapdelete) with the app's own messages. It keeps maps with their
// layers and features per account (the bearer token is the account name, as AuthTokens makes it), gives server
// ids and modification times, pages the map list and always reports the version status OK.
// Start by hand: java -cp <classes>:<android-all jar> unnamed.MapsServer [port [pageSize [account...]]],
// then point the app at it with -Dmymaps.server=http://127.0.0.1:<port>/ (see MapRequest; without it the app uses
// http://127.0.0.1:8080/, this server's default port).
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MapsServer {
    /** Stored number of StatusCode.OK and of VersionStatusEnum.OK (codes are one above). */
    private static final int OK = 1;
    /** Stored number of the shared-with-me list in a map-list request (SyncModeEnum.SHARED - 1). */
    private static final int SHARED_LIST = 2;

    private final HttpServer http;
    private final int pageSize;
    /** Accounts whose token is accepted; empty accepts every account. */
    private final Set<String> accounts;
    /** Per account, the maps by server id; a map is kept as the answer the app reads about it. */
    private final Map<String, Map<String, MapUpdateResultProto>> maps = new LinkedHashMap<>();
    private int lastId;
    private long lastTime;

    public MapsServer(int port, int pageSize, String... accounts) throws IOException {
        this.pageSize = pageSize;
        this.accounts = new HashSet<>(Arrays.asList(accounts));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int pageSize = args.length > 1 ? Integer.parseInt(args[1]) : 50;
        MapsServer server = new MapsServer(port, pageSize, Arrays.copyOfRange(args, Math.min(2, args.length), args.length));
        System.out.println("Maps server at " + server.url());
    }

    /** The endpoint base to give the app: http://127.0.0.1:port/ */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The account's maps by server id, live. */
    public synchronized Map<String, MapUpdateResultProto> maps(String account) {
        return maps.computeIfAbsent(account, key -> new LinkedHashMap<>());
    }

    /** Adds a map with no layers, as if made elsewhere; returns its server id. */
    public synchronized String addMap(String account, String title) {
        MapSpecProto spec = fresh(MapSpecProto.DEFAULT_INSTANCE);
        spec.identity = fresh(MapIdentityProto.DEFAULT_INSTANCE);
        spec.identity.description = title;
        return store(account, null, spec, new ArrayList<>(), new ArrayList<>());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] answer = new byte[0];
        try (InputStream in = exchange.getRequestBody()) {
            byte[] body = in.readAllBytes();
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String account = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "";
            if (account.isEmpty() || !accounts.isEmpty() && !accounts.contains(account)) {
                status = 401;
            } else {
                answer = answer(exchange.getRequestURI().getPath().substring(1), account, body);
                if (answer == null) {
                    status = 404;
                    answer = new byte[0];
                }
            }
        } catch (ProtoParseException e) {
            status = 400;
        } catch (RuntimeException e) {
            status = 500;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/protobuf");
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** The answer to one endpoint, or null for an unknown endpoint or map. */
    private byte[] answer(String endpoint, String account, byte[] body) throws ProtoParseException {
        Map<String, MapUpdateResultProto> own = maps(account);
        StatusFlag versionStatus = fresh(StatusFlag.DEFAULT_INSTANCE);
        versionStatus.value = OK;
        switch (endpoint) {
            case "mapslist": {
                RecordF request = ProtoMessage.parseFrom(RecordF.DEFAULT_INSTANCE, body);
                List<Object> page = new ArrayList<>();
                List<MapUpdateResultProto> all = request.version == SHARED_LIST
                        ? new ArrayList<>() : new ArrayList<>(own.values());
                int from = request.accountKey.isEmpty() ? 0 : Integer.parseInt(request.accountKey);
                int to = Math.min(all.size(), from + pageSize);
                for (MapUpdateResultProto map : all.subList(Math.min(from, to), to)) {
                    page.add(map.mapSpec.identity);
                }
                RecordH list = fresh(RecordH.DEFAULT_INSTANCE);
                if (request.version == SHARED_LIST) {
                    list.secondaryMaps = new ProtoArrayList<>(page);
                } else {
                    list.primaryMaps = new ProtoArrayList<>(page);
                }
                ArrayRecordA response = fresh(ArrayRecordA.DEFAULT_INSTANCE);
                response.statusCode = OK;
                response.status = versionStatus;
                response.mapList = list;
                response.label = to < all.size() ? String.valueOf(to) : "";
                return response.toByteArray();
            }
            case "mapdata": {
                MapUpdateResultProto map = own.get(ProtoMessage.parseFrom(TextRecordA.DEFAULT_INSTANCE, body).mapKey);
                if (map == null) {
                    return null;
                }
                RecordC response = fresh(RecordC.DEFAULT_INSTANCE);
                response.statusCode = OK;
                response.status = versionStatus;
                response.extra = map;
                return response.toByteArray();
            }
            case "mapdelete": {
                own.remove(ProtoMessage.parseFrom(TextRecordB.DEFAULT_INSTANCE, body).mapId);
                RecordE response = fresh(RecordE.DEFAULT_INSTANCE);
                response.statusCode = OK;
                response.status = versionStatus;
                return response.toByteArray();
            }
            case "mapcreate": {
                RecordB request = ProtoMessage.parseFrom(RecordB.DEFAULT_INSTANCE, body);
                List<LayerMetadataProto> layers = new ArrayList<>();
                List<FeatureProto> features = new ArrayList<>();
                if (request.layerList != null) {
                    for (LayerEntryProto entry : (List<LayerEntryProto>) request.layerList.layers) {
                        addLayer(entry.layer, entry.features == null ? null : entry.features.features, layers, features);
                    }
                }
                MapSpecProto spec = request.mapSpec != null ? request.mapSpec : MapSpecProto.DEFAULT_INSTANCE;
                return updateAnswer(own.get(store(account, null, spec, layers, features)), versionStatus);
            }
            case "mapupdate": {
                ArrayRecordB request = ProtoMessage.parseFrom(ArrayRecordB.DEFAULT_INSTANCE, body);
                MapUpdateResultProto map = own.get(request.text);
                if (map == null) {
                    return null;
                }
                List<LayerMetadataProto> layers = new ArrayList<>(map.layerChanges);
                List<FeatureProto> features = new ArrayList<>(map.featureChanges);
                ListTripleB changes = request.layerChanges != null ? request.layerChanges : ListTripleB.DEFAULT_INSTANCE;
                for (String name : (List<String>) changes.thirdList) {
                    layers.removeIf(layer -> layer.name.equals(name));
                    features.removeIf(feature -> feature.layerName.equals(name));
                }
                for (RecordA update : (List<RecordA>) changes.secondList) {
                    String name = update.label.isEmpty() ? update.metadata.name : update.label;
                    for (int i = 0; i < layers.size(); i++) {
                        if (layers.get(i).name.equals(name)) {
                            layers.set(i, named(update.metadata, name));
                        }
                    }
                    ListTripleA featureChanges =
                            update.featureChanges != null ? update.featureChanges : ListTripleA.DEFAULT_INSTANCE;
                    features.removeIf(feature -> feature.layerName.equals(name)
                            && featureChanges.thirdList.contains(feature.name));
                    for (FeatureProto changed : (List<FeatureProto>) featureChanges.secondList) {
                        for (int i = 0; i < features.size(); i++) {
                            if (features.get(i).layerName.equals(name) && features.get(i).name.equals(changed.name)) {
                                features.set(i, featureIn(changed, changed.name, name));
                            }
                        }
                    }
                    for (FeatureProto added : (List<FeatureProto>) featureChanges.firstList) {
                        features.add(featureIn(added, newId("f"), name));
                    }
                }
                for (RecordA added : (List<RecordA>) changes.firstList) {
                    addLayer(added.metadata, added.featureChanges == null ? null : added.featureChanges.firstList,
                            layers, features);
                }
                MapSpecProto spec = request.mapSpec != null ? request.mapSpec : map.mapSpec;
                return updateAnswer(own.get(store(account, map, spec, layers, features)), versionStatus);
            }
            default:
                return null;
        }
    }

    private static byte[] updateAnswer(MapUpdateResultProto map, StatusFlag versionStatus) {
        RecordD response = fresh(RecordD.DEFAULT_INSTANCE);
        response.status = OK;
        response.versionStatus = versionStatus;
        response.updateResult = map;
        return response.toByteArray();
    }

    /** Appends a new layer under a new server id, with its features. */
    private void addLayer(LayerMetadataProto layer, List<FeatureProto> layerFeatures,
            List<LayerMetadataProto> layers, List<FeatureProto> features) {
        String name = newId("l");
        layers.add(named(layer != null ? layer : LayerMetadataProto.DEFAULT_INSTANCE, name));
        if (layerFeatures != null) {
            for (FeatureProto feature : layerFeatures) {
                features.add(featureIn(feature, newId("f"), name));
            }
        }
    }

    /**
     * Stores a map under its server id (a new one when old is null) with a new modification time; the title
     * and description come from the spec's identity, the creator is the account.
     */
    private String store(String account, MapUpdateResultProto old, MapSpecProto spec,
            List<LayerMetadataProto> layers, List<FeatureProto> features) {
        String id = old != null ? old.mapSpec.identity.name : newId("m");
        MapIdentityProto sent = spec.identity != null ? spec.identity : MapIdentityProto.DEFAULT_INSTANCE;
        long now = Math.max(System.currentTimeMillis(), lastTime + 1);
        lastTime = now;
        StatsProto stats = fresh(StatsProto.DEFAULT_INSTANCE);
        stats.bitField0 = 15;
        stats.description = account;
        stats.extra = account;
        stats.createTime = old != null ? old.mapSpec.identity.stats.createTime : now;
        stats.modifiedTime = now;
        MapIdentityProto identity = fresh(MapIdentityProto.DEFAULT_INSTANCE);
        identity.bitField0 = 15;
        identity.name = id;
        identity.mapKey = id;
        identity.description = sent.description;
        identity.creator = sent.creator;
        identity.stats = stats;
        identity.visible = true;
        MapSpecProto stored = fresh(MapSpecProto.DEFAULT_INSTANCE);
        stored.fieldBits = 1;
        stored.identity = identity;
        stored.version = old != null ? old.mapSpec.version : spec.iconSetVersion != 0 ? spec.iconSetVersion : 2;
        stored.mapSource = 1;
        stored.mapType = old != null ? old.mapSpec.mapType : spec.mapType;
        MapUpdateResultProto map = fresh(MapUpdateResultProto.DEFAULT_INSTANCE);
        map.mapSpec = stored;
        map.layerChanges = new ProtoArrayList<>(layers);
        map.featureChanges = new ProtoArrayList<>(features);
        maps(account).put(id, map);
        return id;
    }

    private String newId(String kind) {
        return kind + ++lastId;
    }

    private static LayerMetadataProto named(LayerMetadataProto layer, String name) {
        LayerMetadataProto copy = (LayerMetadataProto) layer.toBuilder().build();
        copy.bitField0 |= 1;
        copy.name = name;
        return copy;
    }

    private static FeatureProto featureIn(FeatureProto feature, String name, String layerName) {
        FeatureProto copy = (FeatureProto) feature.toBuilder().build();
        copy.bitField0 |= 3;
        copy.name = name;
        copy.layerName = layerName;
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static <T extends ProtoMessage> T fresh(T defaultInstance) {
        return (T) defaultInstance.dynamicMethod(4);
    }
}
