// Stand-in for the SDK's HTTP library com.jsNet.http (not served anywhere): the HTTP methods.
package com.jsNet.http;

public enum RequestMethod {
    GET, POST
}
