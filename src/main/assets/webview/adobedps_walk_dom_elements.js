/*
 * Hooks the event bridge onto each element of the page, once per element.
 */
(function () {
    if (!window.adobeDPSEventBridge) {
        return;
    }
    var types = ["touchstart", "touchmove", "touchend", "touchcancel"];
    var elements = document.getElementsByTagName("*");
    for (var i = 0; i < elements.length; i++) {
        if (!elements[i].adobeDPSHooked) {
            elements[i].adobeDPSHooked = true;
            for (var j = 0; j < types.length; j++) {
                elements[i].addEventListener(types[j], adobeDPSEventBridge, false);
            }
        }
    }
})();
