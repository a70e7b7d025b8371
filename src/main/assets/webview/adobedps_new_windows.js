/*
 * Sends window.open and target="_blank" links to the web view (dpsWebView.openInNewWindow),
 * which opens them in the in-app browser or another app.
 */
(function () {
    if (window.adobeDPSNewWindows || !window.dpsWebView) {
        return;
    }
    window.adobeDPSNewWindows = true;
    window.open = function (url) {
        // An anchor resolves a relative URL against the page.
        var link = document.createElement("a");
        link.href = url || "";
        dpsWebView.openInNewWindow(url ? link.href : "");
        return null;
    };
    document.addEventListener("click", function (e) {
        for (var node = e.target; node; node = node.parentNode) {
            if (node.tagName == "A" && node.target == "_blank") {
                e.preventDefault();
                dpsWebView.openInNewWindow(node.href);
                return;
            }
        }
    }, false);
})();
