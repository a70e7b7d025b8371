/*
 * The event bridge: forwards each touch event to the web view (dpsWebView.jsEvent) with where the
 * touch started, where it is, and whether the page consumed it. Java replaces
 * VALUE_FROM_JAVA__IS_API_15 with true on API 15, where a move scrolls only if the view allows it.
 */
(function () {
    if (window.adobeDPSEventBridge || !window.dpsWebView) {
        return;
    }
    var isApi15 = VALUE_FROM_JAVA__IS_API_15;
    var startX = 0, startY = 0, lastX = 0, lastY = 0;
    window.adobeDPSEventBridge = function (e) {
        // Hooked on every element: report each event once, from its target.
        if (e.target !== e.currentTarget) {
            return;
        }
        var touch = e.changedTouches ? e.changedTouches[0] : e;
        var x = Math.round(touch.clientX), y = Math.round(touch.clientY);
        if (e.type == "touchstart") {
            startX = lastX = x;
            startY = lastY = y;
        }
        if (isApi15 && e.type == "touchmove" && !dpsWebView.api15CanScroll(x, y, lastX - x, lastY - y)) {
            e.preventDefault();
        }
        lastX = x;
        lastY = y;
        dpsWebView.jsEvent(e.type, startX, startY, x, y, e.defaultPrevented);
    };
})();
