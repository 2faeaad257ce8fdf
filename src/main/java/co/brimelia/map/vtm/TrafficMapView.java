/*
 * Draws a travel route on a vector map: either one polyline built from a single point list, or a
 * public-transit route split into per-section layers. It also adds start, end, stop and label
 * markers and moves the camera to fit the route. Callers supply data with setTrafficPlan or
 * setTraffic and setFrom2Place. They then draw with setPathLayer and setMarker, or with
 * setPathLayer4Pub followed by setMarker4Pub. All markers collect in one shared list shown by a
 * single marker layer, and clear empties the lists and layers so the view can be reused. The
 * camera fit waits in bounds until the view has a size, and each map listener is bound at most
 * once until onReset or onClear.
 */
package co.brimelia.map.vtm;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;

import co.brimelia.common.util2.DisplayUtils;
import co.brimelia.map.LabelDrawable;

import com.brimelia.R;
import com.brimelia.incity.bean.resbean.s005.FromOrTo;
import com.brimelia.incity.bean.resbean.s005.Section;
import com.brimelia.incity.bean.resbean.s005.TrafficPlanDetail;

import java.util.ArrayList;
import java.util.List;

import org.oscim.layers.marker.MarkerItem;

public class TrafficMapView extends ExtendedMapView
{
    private static int sDefaultScale = 2;

    private org.oscim.backend.canvas.Bitmap dotBitmap;
    /**
     * Space in dp reserved at the bottom of the view when fitting the route; fitBounds converts it
     * to pixels, and setTraffic lowers it to 160.
     */
    private int bottomPadding = 320;
    private org.oscim.layers.marker.ItemizedLayer<MarkerItem> markerLayer;
    /**
     * Every marker built by this view goes into this one list, which is also handed to
     * markerLayer; only clearSectionLayers empties it.
     */
    private List<MarkerItem> markers;
    private PathLayer innerPathLayer;
    private PathLayer outerPathLayer;
    private org.oscim.layers.marker.ItemizedLayer.OnItemGestureListener<MarkerItem> markerTapListener = new MarkerTapListener(this);
    private Context context;

    private List<org.oscim.core.GeoPoint> geoPoints;
    private boolean isSimpleMode;
    private IconPathLayer dotLayer;
    private TrafficPlanDetail planDetail;
    /**
     * Route box waiting for fitBounds; it stays set until the view has a nonzero size and is then
     * set to null, so the camera moves once per route.
     */
    private org.oscim.core.BoundingBox bounds;
    private List<Section> sections;
    private List<IconPathLayer> transitLayers;
    private List<PathLayer> pathLayers;
    private List<Section> transitSections;
    private List<Section> otherSections;
    private List<org.oscim.core.GeoPoint> stopPoints;
    private FromOrTo fromPlace;
    private FromOrTo toPlace;
    /**
     * Each listener is created and bound only when its field is null; onReset and onClear set both
     * back to null so the next draw can bind again.
     */
    org.oscim.map.Map.UpdateListener positionListener;
    org.oscim.map.Map.UpdateListener boundsListener;
    MapEventListener mapEventListener;

    public TrafficMapView(Context context) {
        super(context);
        this.context = context;
        initLayers();
    }

    public TrafficMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayers();
    }

    private void initLayers() {
        map().getEventLayer().enableRotation(false);

        dotBitmap = org.oscim.android.canvas.AndroidGraphics.drawableToBitmap(getResources(),
            R.drawable.icon_map_dot);

        markers = new ArrayList<>();

        // The layer gets no default symbol, so each MarkerItem must carry its own, which the
        // create methods set. The layer is not added to the map here but by setMarker or
        // setMarker4Pub.
        markerLayer = new org.oscim.layers.marker.ItemizedLayer<>(
            map(),
            markers,
            (org.oscim.layers.marker.MarkerSymbol) null,
            markerTapListener);

        // Inner and outer lines always receive the same points; the outer one is wider (10 against
        // 8) and added first, so the inner line is drawn over it and the outer shows as a border.
        innerPathLayer = new PathLayer(map(),
            0xff4a90e2, 8);

        outerPathLayer = new PathLayer(map(),
            0xff486cdc, 10);

        dotLayer = new IconPathLayer(map(), dotBitmap);

        map().layers().add(outerPathLayer);
        map().layers().add(innerPathLayer);
        map().layers().add(dotLayer);
    }


    /**
     * Picks the drawing mode from the first traffic entry only. A null plan or an eval of 1
     * selects simple mode, where setFrom2Place later supplies a straight line between the places.
     * Otherwise the route points come from the coordinates of the first section alone.
     */
    public void setTrafficPlan(TrafficPlanDetail detail){
        if(detail == null){
            isSimpleMode = true;
        } else if(detail.getTraffic().get(0).getEval() == 1){
            isSimpleMode = true;
            try{
                // In simple mode the sections are optional, so a missing detail is ignored and
                // sections keeps its previous value.
                sections = detail.getTraffic().get(0).getDetail().getSection();
            } catch (NullPointerException ignored){

            }
        } else{
            isSimpleMode = false;
            planDetail = detail;
            sections = detail.getTraffic().get(0).getDetail().getSection();

            String[] points = detail.getTraffic().get(0).getDetail().getSection().get(0).getCoords();
            setGeoPoints(points);
        }
    }

    /**
     * Feeds the public-transit flow: it supplies the sections for setPathLayer4Pub and lowers the
     * bottom padding, but leaves isSimpleMode as it was. A null traffic changes nothing.
     */
    public void setTraffic(TrafficPlanDetail.Traffic traffic){
        if(traffic != null){
            bottomPadding = 160;
            sections = traffic.getDetail().getSection();
        }
    }

    /**
     * Replaces any earlier points rather than appending to them.
     */
    private void setGeoPoints(String[] points) {
        geoPoints = new ArrayList<>();
        geoPoints.addAll(toPoints(points));
    }

    private List<org.oscim.core.GeoPoint> toPoints(String[] points) {
        List<org.oscim.core.GeoPoint> pointList = new ArrayList<>();
        // Null or empty entries are skipped, so the result can be shorter than the input;
        // setFrom2Data relies on this to detect a missing endpoint.
        for (String point : points) {
            if(point == null || TextUtils.isEmpty(point)) continue;
            pointList.add(parsePoint(point));
        }
        return pointList;
    }

    @NonNull
    private org.oscim.core.GeoPoint parsePoint(String point) {
        // For "116.39,39.91" the result has latitude 39.91 and longitude 116.39. A string without
        // a comma throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
        // NumberFormatException.
        String[] geoPoint = point.split(",");
        //字符串中的两个值按相反顺序传入
        return new org.oscim.core.GeoPoint(Double.valueOf(geoPoint[1]), Double.valueOf(geoPoint[0]));
    }

    /**
     * Must run before setPathLayer in simple mode and before setPathLayer4Pub, which read these
     * places. In simple mode it also replaces geoPoints with just the two place coordinates,
     * giving a straight segment.
     */
    public void setFrom2Place(FromOrTo from, FromOrTo to) {
        this.fromPlace = from;
        this.toPlace = to;

        if(isSimpleMode)
            setGeoPoints(new String[]{from.getCoord(), to.getCoord()});
    }

    /**
     * Draws geoPoints and queues a camera fit; nothing happens until setTrafficPlan or
     * setFrom2Place has filled geoPoints. A second call appends the points again, since the shared
     * layers are emptied only by clear.
     */
    public void setPathLayer(){

        if(geoPoints == null) return;

        if(isSimpleMode) {
            for (org.oscim.core.GeoPoint o : geoPoints) {
                innerPathLayer.addPoint(o);
                outerPathLayer.addPoint(o);
            }
        } else{

            // Plan type 2 is drawn as a row of dot icons instead of the solid double line.
            if(planDetail.getType() == 2){
                dotLayer.setPoints(geoPoints);
            } else {
                for (org.oscim.core.GeoPoint o : geoPoints) {
                    innerPathLayer.addPoint(o);
                    outerPathLayer.addPoint(o);
                }
            }
        }

        bounds = new org.oscim.core.BoundingBox(geoPoints);

        // If the view has no size yet, fitBounds keeps bounds and onLayout applies it later.
        fitBounds();
        registerBoundsListener();
    }

    //到发地
    public void setMarker() {
        // The marker layer is added to the map on each call, before its items are set.
        c_3_guard();
        //现在添加marker

        if(geoPoints == null || geoPoints.size() == 0) return;

        org.oscim.core.GeoPoint start = geoPoints.get(0);
        org.oscim.core.GeoPoint end = geoPoints.get(geoPoints.size()-1);
        // Start and end come from the first and last route point, so a one-point route puts both
        // markers on the same spot.
        addStartEndMarkers(start, end);

        markerLayer.addItems(markers);
    }

    private void c_3_guard() {
        map().layers().add(markerLayer);
    }

    /**
     * Starts the public-transit flow and must be followed by setMarker4Pub, which fills the layers
     * created here. sections must already be set, and fromPlace and toPlace are needed for the
     * name markers and for any endpoint without coordinates.
     */
    public void setPathLayer4Pub() {
        transitSections = new ArrayList<>();
        otherSections = new ArrayList<>();
        transitLayers = new ArrayList<>();
        pathLayers = new ArrayList<>();
        stopPoints = new ArrayList<>();
        buildSectionLayers();
    }

    /**
     * Only appends to markers; the caller must then pass markers to markerLayer.
     */
    private void addStartEndMarkers(org.oscim.core.GeoPoint start, org.oscim.core.GeoPoint end) {
        MarkerItem startMarker = createIconMarker(R.drawable.icon_map_start, start, true);
        MarkerItem endMarker = createIconMarker(R.drawable.icon_map_end, end, false);
        markers.add(startMarker);
        markers.add(endMarker);
    }

    private void addStopMarkers(){
        // One bitmap is decoded and shared by every stop marker. stopPoints is filled by
        // buildSectionPoints, so this must run after it.
        org.oscim.backend.canvas.Bitmap bitmap = org.oscim.android.canvas.AndroidGraphics.drawableToBitmap(getResources(),
            R.drawable.icon_busstation);
        for (org.oscim.core.GeoPoint stopPoint : stopPoints) {
            markers.add(createStopMarker(bitmap, stopPoint));
        }
    }

    private void fitBounds() {
        if (bounds != null && getWidth() > 0 && getHeight() > 0) {
            org.oscim.core.MapPosition boundsBuilder = new org.oscim.core.MapPosition();
            // The box is fitted into the view width minus 160 pixels and the height minus
            // bottomPadding in pixels. For example, a 1080 by 1920 view whose padding converts to
            // 960 pixels gives a 920 by 960 area.
            boundsBuilder.setByBoundingBox(bounds, (getWidth()-160), getHeight()- DisplayUtils.dpToPx(getContext(), bottomPadding));
            map().setMapPosition(boundsBuilder);
            bounds = null;
        }
    }

    public void setMarker4Pub() {
        map().layers().add(markerLayer);

        List<org.oscim.core.GeoPoint> geoPoints = new ArrayList<>();

        // Points of the line sections and of the icon sections are merged so the camera fits the
        // whole route.
        List<org.oscim.core.GeoPoint> basePoints = buildSectionPoints(otherSections, pathLayers);
        List<org.oscim.core.GeoPoint> transitPoints = setTransitPoints(transitSections, transitLayers);
        geoPoints.addAll(basePoints);
        geoPoints.addAll(transitPoints);

        bounds = new org.oscim.core.BoundingBox(geoPoints);

        fitBounds();

        // Stop markers are appended after the labels, start, end and name markers already added by
        // setPathLayer4Pub.
        addStopMarkers();   //上下车点
        markerLayer.addItems(markers); //所有marker
        registerPositionListener();
    }

    public void clear(){
        // Section layers stay in the map with their points removed; only the marker layer is taken
        // out, and render redraws the emptied map.
        clearSectionLayers();
        clearPaths();
        map().layers().remove(markerLayer);
        map().render();
    }

    public void setOnMapEventListener(MapEventListener listener){
        this.mapEventListener = listener;
    }

    private void registerBoundsListener(){
        // Binds only if a MapEventListener was set beforehand, so setOnMapEventListener must be
        // called before drawing for the callbacks to start.
        if(boundsListener == null && mapEventListener != null){
            boundsListener = new BoundsListener(this);
            map().events.bind(boundsListener);
        }
    }

    private void registerPositionListener(){
        if(positionListener == null && mapEventListener != null){
            positionListener = new PositionListener(this);
            map().events.bind(positionListener);
        }
    }

    /**
     * Creates layers per section by mode: mode 1 gets a dot-icon layer added to the map at once,
     * other modes get an outer and inner line pair stored next to each other and added later by
     * addPathLayers. It also gathers the route endpoints and the section number labels. The layers
     * stay empty until setMarker4Pub fills them.
     */
    private void buildSectionLayers() {

        String[] destPoints = new String[2];
        for(int i = 0; i < sections.size(); i++){
            Section section = sections.get(i);
            switch (section.getMode()){
                case 1:
                    IconPathLayer arrowLayer = new IconPathLayer(map(), dotBitmap);
                    transitSections.add(section);
                    transitLayers.add(arrowLayer);
                    map().layers().add(arrowLayer);

                    break;
                default:
                    PathLayer innerLayer = new PathLayer(map(),
                        0xff4a90e2, 8);
                    PathLayer outerLayer = new PathLayer(map(),
                        0xff486cdc, 10);

                    otherSections.add(section);
                    pathLayers.add(outerLayer);
                    pathLayers.add(innerLayer);

                    break;
            }

            fillEndpoints(sections, destPoints, i, section);

            addSectionLabel(section);
        }

        addPathLayers();

        setFrom2Data(destPoints);
    }

    /**
     * Fewer than two points means an endpoint was missing. For example, with one section only
     * index 0 is filled by fillEndpoints, the null end is dropped by toPoints, and both markers
     * fall back to the place coordinates.
     */
    private void setFrom2Data(String[] destPoints){
        List<org.oscim.core.GeoPoint> points = toPoints(destPoints);
        if(points.size() == 2){
            addStartEndMarkers(points.get(0), points.get(1));
            addNameMarkers(points.get(0), points.get(1));
        }
        else{
            org.oscim.core.GeoPoint mFrom = parsePoint(fromPlace.getCoord());
            org.oscim.core.GeoPoint mTo = parsePoint(toPlace.getCoord());
            addStartEndMarkers(mFrom, mTo);
            addNameMarkers(mFrom, mTo);
        }
    }

    /**
     * Names always come from the places, even when the positions come from section coordinates;
     * the label fill color is transparent.
     */
    private void addNameMarkers(org.oscim.core.GeoPoint start, org.oscim.core.GeoPoint end) {
        MarkerItem from = createCenteredLabelMarker(fromPlace.getName(), start, 28, getResources().getColor(android.R.color.transparent), 0xff41444e);
        MarkerItem to = createCenteredLabelMarker(toPlace.getName(), end, 28, getResources().getColor(android.R.color.transparent), 0xff41444e);
        markers.add(from);
        markers.add(to);
    }

    /**
     * Only the first and last index contribute: the start takes the first coordinate of section 0
     * and the end the last coordinate of the final section, each falling back to the place
     * coordinate when the section has none.
     */
    private void fillEndpoints(List<Section> list, String[] destPoints, int i, Section section) {
        if(i == 0){
            if(section.getCoords() != null && section.getCoords().length != 0)
                destPoints[0] = section.getCoords()[0];
            else {
                destPoints[0] = fromPlace.getCoord();
            }
        }

        else if(i == list.size() - 1){
            if(section.getCoords() != null && section.getCoords().length != 0)
                destPoints[1] = section.getCoords()[section.getCoords().length-1];
            else {
                destPoints[1] = toPlace.getCoord();
            }
        }
    }

    /**
     * Puts the section number at the section's first coordinate; a section without a number or
     * coordinates gets no label.
     */
    private void addSectionLabel(Section section){
        if(section.getNo() != null && !TextUtils.isEmpty(section.getNo())
            && section.getCoords() != null && section.getCoords().length != 0){
            String no = section.getNo();
            addLabelMarker(section.getCoords()[0], no);
        }
    }

    private void addLabelMarker(String point, String label) {
        MarkerItem marker = createLabelMarker(label, parsePoint(point), 28, 0xff486cdc, Color.WHITE);
        markers.add(marker);
    }

    /**
     * pathLayers holds outer and inner pairs, so stepping by two keeps each pair together and adds
     * the wider outer line below its inner one.
     */
    private void addPathLayers() {
        int size = pathLayers.size();
        for (int i = 0; i < size; i+=2) {
            map().layers().add(pathLayers.get(i));
            map().layers().add(pathLayers.get(i+1));
        }
    }

    private void clearPaths(){
        innerPathLayer.clearPoints();
        outerPathLayer.clearPoints();
        dotLayer.clearPoints();
        markerLayer.removeAllItems();
    }

    /**
     * markers is emptied even when no public-transit layers were built, because the null check
     * comes after it.
     */
    private void clearSectionLayers() {
        markers.clear();

        if(transitLayers == null || pathLayers== null) return;
        for (IconPathLayer l : transitLayers) {
            l.clearPoints();
        }
        transitLayers.clear();
        for (PathLayer l : pathLayers) {
            l.clearPoints();
        }
        pathLayers.clear();
    }

    /**
     * Walks the line sections with i while j indexes their layer pairs in pathList, giving both
     * layers of a pair the same points. Sections without coordinates are skipped. The first and
     * last point of each drawn section go to stopPoints for addStopMarkers.
     */
    private List<org.oscim.core.GeoPoint> buildSectionPoints(List<Section> sectionList, List<PathLayer> pathList){
        List<org.oscim.core.GeoPoint> geoPoints = new ArrayList<>();

        for (int i = 0,j = 0; i< sectionList.size(); i++){
            Section section = sectionList.get(i);
            String[] coords = section.getCoords();
            if(coords == null || coords.length == 0) continue;
            List<org.oscim.core.GeoPoint> tmpPoints = toPoints(coords);
            PathLayer innerLayer = pathList.get(j);
            PathLayer outerLayer = pathList.get(j+1);

            for (org.oscim.core.GeoPoint point : tmpPoints) {
                innerLayer.addPoint(point);
                outerLayer.addPoint(point);
                geoPoints.add(point);
            }

            if(section.getMode() != 1){
                stopPoints.add(tmpPoints.get(0));
                stopPoints.add(tmpPoints.get(tmpPoints.size()-1));
            }
            // layers advance only for sections that have coordinates
            j += 2;
        }
        return geoPoints;
    }

    /**
     * Fills one icon layer per section, in the order buildSectionLayers created them; setPoints
     * replaces whatever points the layer held.
     */
    private List<org.oscim.core.GeoPoint> setTransitPoints(List<Section> sectionList, List<IconPathLayer> layers) {
        List<org.oscim.core.GeoPoint> geoPoints = new ArrayList<>();

        for (int i = 0, j = 0; i< sectionList.size(); i++){
            Section section = sectionList.get(i);
            String[] coords = section.getCoords();
            if(coords == null || coords.length == 0) continue;
            List<org.oscim.core.GeoPoint> tmpPoints = toPoints(coords);
            IconPathLayer layer = layers.get(j);
            layer.setPoints(tmpPoints);

            for (org.oscim.core.GeoPoint point : tmpPoints) {
                geoPoints.add(point);
            }
            j++;
        }

        return geoPoints;
    }

    private MarkerItem createIconMarker(int res, org.oscim.core.GeoPoint point, boolean isStart) {
        org.oscim.backend.canvas.Bitmap bitmap = org.oscim.android.canvas.AndroidGraphics.drawableToBitmap(getResources(), res);
        // The start icon is centered on its point, while the end icon is anchored at its bottom
        // center so its lower tip marks the point.
        org.oscim.layers.marker.MarkerSymbol symbol = new org.oscim.layers.marker.MarkerSymbol(bitmap,
            isStart ? org.oscim.layers.marker.MarkerSymbol.HotspotPlace.CENTER : org.oscim.layers.marker.MarkerSymbol.HotspotPlace.BOTTOM_CENTER);
        MarkerItem markerItem = new MarkerItem("", "", point);

        markerItem.setMarker(symbol);

        return markerItem;
    }

    private MarkerItem createStopMarker(org.oscim.backend.canvas.Bitmap bitmap, org.oscim.core.GeoPoint point) {
        org.oscim.layers.marker.MarkerSymbol symbol = new org.oscim.layers.marker.MarkerSymbol(bitmap,
            org.oscim.layers.marker.MarkerSymbol.HotspotPlace.CENTER);

        MarkerItem markerItem = new MarkerItem("", "", point);

        markerItem.setMarker(symbol);

        return markerItem;
    }

    private MarkerItem createLabelMarker(String label, org.oscim.core.GeoPoint geoPoint, int size, int color, int strokeColor) {
        MarkerItem markerItem = new MarkerItem("", "", geoPoint);

        LabelDrawable labelDrawable = new LabelDrawable(label, size, color, strokeColor, false);
        // The hotspot at 1.1, 1.1 lies just beyond the bitmap's right and bottom edges, so the
        // label is shifted off its point instead of covering it.
        org.oscim.layers.marker.MarkerSymbol symbol = new org.oscim.layers.marker.MarkerSymbol(org.oscim.android.canvas.AndroidGraphics.drawableToBitmap(labelDrawable),
            1.1f, 1.1f);
        markerItem.setMarker(symbol);

        return markerItem;
    }

    private MarkerItem createCenteredLabelMarker(String label, org.oscim.core.GeoPoint geoPoint, int size, int color, int strokeColor) {
        MarkerItem markerItem = new MarkerItem("", "", geoPoint);

        LabelDrawable labelDrawable = new LabelDrawable(label, size, color, strokeColor, true);
        // The 0.5 x anchor centers the name horizontally, and the negative y anchor lies outside
        // the bitmap, shifting the name vertically off the start or end point.
        org.oscim.layers.marker.MarkerSymbol symbol = new org.oscim.layers.marker.MarkerSymbol(org.oscim.android.canvas.AndroidGraphics.drawableToBitmap(labelDrawable), 0.5f, -0.5f);


        markerItem.setMarker(symbol);

        return markerItem;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Applies a camera fit that was queued before the view had a size.
        fitBounds();
    }

    @Override
    public void onReset() {
        // Notifies the listener and forgets both map listeners so the next setPathLayer or
        // setMarker4Pub registers new ones.
        super.onReset();

        if(mapEventListener != null)
            mapEventListener.onReset();

        boundsListener = null;
        positionListener = null;
    }

    @Override
    public void onClear() {

        super.onClear();

        // Also reports onReset to the listener, as the interface has no separate clear callback.
        if(mapEventListener != null)
            mapEventListener.onReset();

        boundsListener = null;
        positionListener = null;
    }

    /**
     * onReset is delivered from both onReset and onClear of this view.
     */
    public interface MapEventListener {
        void onUpdate();
        void onReset();
    }
}
