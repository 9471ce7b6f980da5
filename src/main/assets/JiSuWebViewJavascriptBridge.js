/* Page half of the SDK's JS bridge (native half: jiSuJsbridges.BridgeHelper). Injected as a javascript: URL,
   so newlines may be dropped: block comments only, every statement ends with a semicolon.
   Page to native: queued messages sent as yy://message/<encodeURIComponent(JSON array)> through a hidden iframe.
   Native to page: JiSuWebViewJavascriptBridge._handleMessageFromNative(message). */
(function () {
    if (window.JiSuWebViewJavascriptBridge) {
        return;
    }
    var messageHandlers = {};
    var responseCallbacks = {};
    var sendQueue = [];
    var uniqueId = 1;
    var messagingIframe = document.createElement('iframe');
    messagingIframe.style.display = 'none';
    document.documentElement.appendChild(messagingIframe);

    function flushQueue() {
        if (sendQueue.length === 0) {
            return;
        }
        var messages = JSON.stringify(sendQueue);
        sendQueue = [];
        messagingIframe.src = 'yy://message/' + encodeURIComponent(messages);
    }

    function queueMessage(message) {
        sendQueue.push(message);
        setTimeout(flushQueue, 0);
    }

    function registerHandler(handlerName, handler) {
        messageHandlers[handlerName] = handler;
    }

    function callHandler(handlerName, data, responseCallback) {
        var message = {handlerName: handlerName, data: data};
        if (responseCallback) {
            var callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();
            responseCallbacks[callbackId] = responseCallback;
            message.callbackId = callbackId;
        }
        queueMessage(message);
    }

    function _handleMessageFromNative(message) {
        if (message.responseId) {
            var responseCallback = responseCallbacks[message.responseId];
            delete responseCallbacks[message.responseId];
            if (responseCallback) {
                responseCallback(message.responseData);
            }
            return;
        }
        var respond = function (responseData) {
            if (message.callbackId) {
                queueMessage({responseId: message.callbackId, responseData: responseData});
            }
        };
        var handler = messageHandlers[message.handlerName] || bridge._defaultHandler;
        if (handler) {
            handler(message.data, respond);
        }
    }

    var bridge = window.JiSuWebViewJavascriptBridge = {
        init: function (defaultHandler) {
            bridge._defaultHandler = defaultHandler;
        },
        registerHandler: registerHandler,
        callHandler: callHandler,
        _handleMessageFromNative: _handleMessageFromNative
    };
    var readyEvent = document.createEvent('Events');
    readyEvent.initEvent('JiSuWebViewJavascriptBridgeReady');
    readyEvent.bridge = bridge;
    document.dispatchEvent(readyEvent);
})();
