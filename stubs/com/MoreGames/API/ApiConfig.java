/*
 * Stand-in for the more-games service's configuration (com.MoreGames.API.ApiConfig), whose library
 * cannot be had here. The base URL points at no real host, and nothing is sent to it.
 */
package com.MoreGames.API;

public class ApiConfig {
    public static String baseUrl = "http://localhost";
}
