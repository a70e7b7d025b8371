/*
 * The early bridge, injected when a page starts: the object whose input(messages, packetId) the
 * native JsApiMediator calls, announced to it with a BridgeInitialized event. A page takes the
 * mediator's packets with adobeDPSBridge.listen(callback) and sends events with
 * adobeDPSBridge.output(event); the document gets an "adobeDPSBridgeReady" event once it exists.
 */
(function () {
    if (window.adobeDPSBridge || !window.jsApiMediator) {
        return;
    }
    var listeners = [];
    window.adobeDPSBridge = {
        input: function (messages, packetId) {
            for (var i = 0; i < listeners.length; i++) {
                listeners[i](messages, packetId);
            }
        },
        listen: function (listener) {
            listeners.push(listener);
        },
        output: function (event) {
            jsApiMediator.out(JSON.stringify({event: event}));
        }
    };
    adobeDPSBridge.output({type: "BridgeInitialized", bridgeLocation: "window.adobeDPSBridge"});
    var ready = document.createEvent("Event");
    ready.initEvent("adobeDPSBridgeReady", false, false);
    document.dispatchEvent(ready);
})();
