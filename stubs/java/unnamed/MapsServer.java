// Stand-in for the maps server: a small HTTP server on 127.0.0.1 that answers the app's five endpoints
// (mapslist, mapdata, mapcreate, mapupdate, mapdelete) with the app's own messages. It keeps maps with their
// layers and features per account (the bearer token is the account name, as GoogleAuthUtil makes it), gives server
// ids and modification times and pages the map list. A map its owner shares with another account is in that
// account's shared-with-me list and served to it; a public map is served to any account by its id. Such maps are
// served read-only, as a copy with the editable flag off; the owner's stay editable. Each answer's
// version status comes from the request's app version code against the versions the server is set up with.
// Start by hand: java -cp <classes>:<android-all jar> unnamed.MapsServer [--versions current:minimum]
// [--map owner:title [--share account]... [--public]]... [port [pageSize [account...]]],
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves one request at a time, because handle and every setup method hold the same instance lock.
 * A request without a Bearer token, or from an account outside a non-empty account list, gets 401.
 * An unparsable body gets 400, an unknown endpoint or map gets 404, and any other runtime failure
 * gets 500; an empty answer is sent with no body. The map list's page token is the index of the
 * next map, as text, and is empty on the last page. mapdelete answers OK even for an id the
 * account does not own. Each store takes a modification time at least one millisecond past the
 * previous one.
 */
public final class MapsServer {
    /** Stored number of StatusCode.OK and of VersionStatusEnum.OK (codes are one above). */
    private static final int OK = 1;
    /** Stored numbers of VersionStatusEnum.TO_BE_DEPRECATED (the update nag) and DISABLE_APP. */
    private static final int TO_BE_DEPRECATED = 2;
    private static final int DISABLE_APP = 4;
    /** Stored number of the shared-with-me list in a map-list request (SyncModeEnum.SHARED - 1). */
    private static final int SHARED_LIST = 2;

    private final HttpServer http;
    private final int pageSize;
    /** Accounts whose token is accepted; empty accepts every account. */
    private final Set<String> accounts;
    /** Per account, the maps by server id; a map is kept as the answer the app reads about it. */
    private final Map<String, Map<String, MapDataProto>> maps = new LinkedHashMap<>();
    /** Per map id, the accounts its owner shares it with. */
    private final Map<String, Set<String>> sharedWith = new HashMap<>();
    /** Ids of the maps that any account may open. */
    private final Set<String> publicMaps = new HashSet<>();
    /** App version codes: below minimumVersion the app is closed, below currentVersion it is asked to update. */
    private int currentVersion;
    private int minimumVersion;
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
        List<String> rest = new ArrayList<>(Arrays.asList(args));
        List<String> setup = new ArrayList<>();
        while (!rest.isEmpty() && rest.get(0).startsWith("--")) {
            setup.add(rest.remove(0));
            if (!setup.get(setup.size() - 1).equals("--public")) {
                setup.add(rest.remove(0));
            }
        }
        int port = rest.size() > 0 ? Integer.parseInt(rest.get(0)) : 8080;
        int pageSize = rest.size() > 1 ? Integer.parseInt(rest.get(1)) : 50;
        MapsServer server = new MapsServer(port, pageSize, rest.subList(Math.min(2, rest.size()), rest.size()).toArray(new String[0]));
        String map = null;
        for (int i = 0; i < setup.size(); i++) {
            switch (setup.get(i)) {
                case "--versions": {
                    String[] versions = setup.get(++i).split(":");
                    server.setVersions(Integer.parseInt(versions[0]), Integer.parseInt(versions[1]));
                    break;
                }
                case "--map": {
                    String[] ownerAndTitle = setup.get(++i).split(":", 2);
                    map = server.addMap(ownerAndTitle[0], ownerAndTitle[1]);
                    System.out.println("Map " + map + ": " + ownerAndTitle[1] + " of " + ownerAndTitle[0]);
                    break;
                }
                case "--share":
                    server.share(map, setup.get(++i));
                    break;
                case "--public":
                    server.makePublic(map);
                    break;
                default:
                    throw new IllegalArgumentException("unknown option " + setup.get(i));
            }
        }
        System.out.println("Maps server at " + server.url());
    }

    /** Sets the app version codes the version status is computed against. */
    public synchronized void setVersions(int current, int minimum) {
        currentVersion = current;
        minimumVersion = minimum;
    }

    /** The owner shares the map with the account. */
    public synchronized void share(String mapId, String account) {
        sharedWith.computeIfAbsent(mapId, key -> new HashSet<>()).add(account);
    }

    /** The owner makes the map public: any account may open it by its id. */
    public synchronized void makePublic(String mapId) {
        publicMaps.add(mapId);
    }

    /** The endpoint base to give the app: http://127.0.0.1:port/ */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The account's maps by server id, live. */
    public synchronized Map<String, MapDataProto> maps(String account) {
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
        Map<String, MapDataProto> own = maps(account);
        switch (endpoint) {
            case "mapslist": {
                MapListRequestProto request = MessageLite.parseFrom(MapListRequestProto.DEFAULT_INSTANCE, body);
                List<Object> page = new ArrayList<>();
                List<MapDataProto> all = new ArrayList<>();
                for (Map<String, MapDataProto> owned : maps.values()) {
                    for (MapDataProto map : owned.values()) {
                        if (request.listType == SHARED_LIST ? owned != own && isSharedWith(map, account) : owned == own) {
                            all.add(map);
                        }
                    }
                }
                int from = request.pageToken.isEmpty() ? 0 : Integer.parseInt(request.pageToken);
                int to = Math.min(all.size(), from + pageSize);
                for (MapDataProto map : all.subList(Math.min(from, to), to)) {
                    page.add(request.listType == SHARED_LIST ? readOnly(map).mapSpec.identity : map.mapSpec.identity);
                }
                MapListProto list = fresh(MapListProto.DEFAULT_INSTANCE);
                if (request.listType == SHARED_LIST) {
                    list.secondaryMaps = new ProtoArrayList<>(page);
                } else {
                    list.primaryMaps = new ProtoArrayList<>(page);
                }
                MapListResponseProto response = fresh(MapListResponseProto.DEFAULT_INSTANCE);
                response.statusCode = OK;
                response.versionStatus = versionStatus(request.header);
                response.mapList = list;
                response.nextPageToken = to < all.size() ? String.valueOf(to) : "";
                return response.toByteArray();
            }
            case "mapdata": {
                MapDataRequestProto request = MessageLite.parseFrom(MapDataRequestProto.DEFAULT_INSTANCE, body);
                MapDataProto map = own.get(request.mapKey);
                for (Map<String, MapDataProto> owned : maps.values()) {
                    MapDataProto other = owned.get(request.mapKey);
                    if (map == null && other != null && (publicMaps.contains(request.mapKey) || isSharedWith(other, account))) {
                        map = readOnly(other);
                    }
                }
                if (map == null) {
                    return null;
                }
                MapDataResponseProto response = fresh(MapDataResponseProto.DEFAULT_INSTANCE);
                response.statusCode = OK;
                response.versionStatus = versionStatus(request.header);
                response.map = map;
                return response.toByteArray();
            }
            case "mapdelete": {
                MapDeleteRequestProto request = MessageLite.parseFrom(MapDeleteRequestProto.DEFAULT_INSTANCE, body);
                own.remove(request.mapId);
                MapDeleteResponseProto response = fresh(MapDeleteResponseProto.DEFAULT_INSTANCE);
                response.statusCode = OK;
                response.versionStatus = versionStatus(request.header);
                return response.toByteArray();
            }
            case "mapcreate": {
                MapCreateRequestProto request = MessageLite.parseFrom(MapCreateRequestProto.DEFAULT_INSTANCE, body);
                List<LayerMetadataProto> layers = new ArrayList<>();
                List<FeatureProto> features = new ArrayList<>();
                if (request.layerList != null) {
                    for (LayerEntryProto entry : (List<LayerEntryProto>) request.layerList.layers) {
                        addLayer(entry.layer, entry.features == null ? null : entry.features.features, layers, features);
                    }
                }
                MapSpecProto spec = request.mapSpec != null ? request.mapSpec : MapSpecProto.DEFAULT_INSTANCE;
                return updateAnswer(own.get(store(account, null, spec, layers, features)), versionStatus(request.header));
            }
            case "mapupdate": {
                MapUpdateRequestProto request = MessageLite.parseFrom(MapUpdateRequestProto.DEFAULT_INSTANCE, body);
                MapDataProto map = own.get(request.mapId);
                if (map == null) {
                    return null;
                }
                List<LayerMetadataProto> layers = new ArrayList<>(map.layers);
                List<FeatureProto> features = new ArrayList<>(map.features);
                LayerChangesProto changes = request.layerChanges != null ? request.layerChanges : LayerChangesProto.DEFAULT_INSTANCE;
                for (String name : (List<String>) changes.deleted) {
                    layers.removeIf(layer -> layer.name.equals(name));
                    features.removeIf(feature -> feature.layerName.equals(name));
                }
                for (LayerUpdateProto update : (List<LayerUpdateProto>) changes.modified) {
                    String name = update.label.isEmpty() ? update.metadata.name : update.label;
                    for (int i = 0; i < layers.size(); i++) {
                        if (layers.get(i).name.equals(name)) {
                            layers.set(i, named(update.metadata, name));
                        }
                    }
                    FeatureChangesProto featureChanges =
                            update.featureChanges != null ? update.featureChanges : FeatureChangesProto.DEFAULT_INSTANCE;
                    features.removeIf(feature -> feature.layerName.equals(name)
                            && featureChanges.deleted.contains(feature.name));
                    for (FeatureProto changed : (List<FeatureProto>) featureChanges.modified) {
                        for (int i = 0; i < features.size(); i++) {
                            if (features.get(i).layerName.equals(name) && features.get(i).name.equals(changed.name)) {
                                features.set(i, featureIn(changed, changed.name, name));
                            }
                        }
                    }
                    for (FeatureProto added : (List<FeatureProto>) featureChanges.added) {
                        features.add(featureIn(added, newId("f"), name));
                    }
                }
                for (LayerUpdateProto added : (List<LayerUpdateProto>) changes.added) {
                    addLayer(added.metadata, added.featureChanges == null ? null : added.featureChanges.added,
                            layers, features);
                }
                MapSpecProto spec = request.mapSpec != null ? request.mapSpec : map.mapSpec;
                return updateAnswer(own.get(store(account, map, spec, layers, features)), versionStatus(request.versionInfo));
            }
            default:
                return null;
        }
    }

    /** The version status for the app version a request carries. */
    private StatusFlag versionStatus(AppVersionInfo app) {
        int versionCode = app != null ? app.versionCode : 0;
        StatusFlag versionStatus = fresh(StatusFlag.DEFAULT_INSTANCE);
        versionStatus.value = versionCode < minimumVersion ? DISABLE_APP : versionCode < currentVersion ? TO_BE_DEPRECATED : OK;
        return versionStatus;
    }

    private boolean isSharedWith(MapDataProto map, String account) {
        return sharedWith.getOrDefault(map.mapSpec.identity.name, Set.of()).contains(account);
    }

    /** A copy of another account's map as served to an account that does not own it: the editable flag off. */
    private static MapDataProto readOnly(MapDataProto map) {
        MapIdentityProto identity = (MapIdentityProto) map.mapSpec.identity.toBuilder().build();
        identity.visible = false;
        MapSpecProto spec = (MapSpecProto) map.mapSpec.toBuilder().build();
        spec.identity = identity;
        MapDataProto copy = (MapDataProto) map.toBuilder().build();
        copy.mapSpec = spec;
        return copy;
    }

    private static byte[] updateAnswer(MapDataProto map, StatusFlag versionStatus) {
        MapUpdateResponseProto response = fresh(MapUpdateResponseProto.DEFAULT_INSTANCE);
        response.statusCode = OK;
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
    private String store(String account, MapDataProto old, MapSpecProto spec,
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
        MapDataProto map = fresh(MapDataProto.DEFAULT_INSTANCE);
        map.mapSpec = stored;
        map.layers = new ProtoArrayList<>(layers);
        map.features = new ProtoArrayList<>(features);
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
    private static <T extends MessageLite> T fresh(T defaultInstance) {
        return (T) defaultInstance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE);
    }
}
