/*
 * The early bridge, injected when a page starts: the object whose input(messages, packetId) the
 * native JsApiMediator calls, announced to it with a BridgeInitialized event. A page takes the
 * mediator's packets with dpsBridge.listen(callback) and sends events with
 * dpsBridge.output(event); the document gets a "dpsBridgeReady" event once it exists.
 */
(function () {
    if (window.dpsBridge || !window.jsApiMediator) {
        return;
    }
    var listeners = [];
    window.dpsBridge = {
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
    dpsBridge.output({type: "BridgeInitialized", bridgeLocation: "window.dpsBridge"});
    var ready = document.createEvent("Event");
    ready.initEvent("dpsBridgeReady", false, false);
    document.dispatchEvent(ready);
})();
