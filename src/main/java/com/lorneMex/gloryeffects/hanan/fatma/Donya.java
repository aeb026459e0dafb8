/*
 * Background service that posts one JSON request to the promo server and fills AppDataStore's
 * static lists from the reply. onCreate builds a Volley queue and sends the POST; a good reply
 * stores three JSON arrays in fields, and DataLoadTask then parses them in a chain, "AllApp", then
 * "WithBanner", then "WithoutBanner", each task starting the next from onPostExecute. After the
 * last stage, allAppDetails and allAppSummaries are reversed and the service stops itself; a
 * malformed reply or a request error stops it sooner. Nothing here clears the lists, so each full
 * run appends to whatever they already hold.
 */
package com.lorneMex.gloryeffects.hanan.fatma;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Donya extends Service {

    public static String lastError = "";
    public static String lastMessage = "";
    /**
     * Set together in onResponse before the first task starts; the later stages read
     * bannerAppsArray and noBannerAppsArray from these fields, not from the task that came before.
     */
    JSONArray allAppsArray;
    JSONArray bannerAppsArray;

    JsonObjectRequest appDataRequest;
    JSONArray noBannerAppsArray;
    private RequestQueue requestQueue;
    /**
     * JSON text built in fetchAppData and encoded to UTF-8 by getBody; if building it fails it
     * stays null and the POST has no body.
     */
    String requestBody;
    public String apiVersion = "1";
    // The promo server's address; a start or a test may point it at another server.
    public static String url = "https://promo-apps.example/appAdmin/index.php/api/getappdata";

    /**
     * Parses one JSON array on a worker thread into the list chosen by listType, then on the main
     * thread starts the task for the next list or stops the service.
     */
    public class DataLoadTask extends AsyncTask {

        JSONArray items;
        String listType;

        public DataLoadTask(JSONArray items, String listType) {
            this.items = items;
            this.listType = listType;
        }

        /**
         * Each field is read with getString, so an item missing any key throws, and the inner
         * catch skips only that item. The result is always null.
         */
        protected String parseApps(Object... params) {
            try {
                int i;
                // Each AllApp item is added twice: once as a summary and once as a detail with ""
                // for acName.
                if (this.listType.equalsIgnoreCase("AllApp")) {
                    AppDetail appDetail;
                    for (i = 0; i < this.items.length(); i++) {
                        try {
                            JSONObject jsonCollege = this.items.getJSONObject(i);
                            AppDataStore.allAppSummaries.add(new AppSummary(jsonCollege.getString("Id"),
                                    jsonCollege.getString("AppName"),
                                    jsonCollege.getString("PackageName"),
                                    jsonCollege.getString("ShortDiscription"),
                                    jsonCollege.getString("Logo"),
                                    jsonCollege.getString("Icon"),
                                    jsonCollege.getString("PromoBanner"),
                                    jsonCollege.getString("Views"),
                                    jsonCollege.getString("Downloads")));
                            appDetail = new AppDetail(jsonCollege.getString("Id"),
                                    jsonCollege.getString("AppName"),
                                    jsonCollege.getString("PackageName"),
                                    jsonCollege.getString("ShortDiscription"),
                                    jsonCollege.getString("Logo"),
                                    jsonCollege.getString("Icon"),
                                    jsonCollege.getString("PromoBanner"),
                                    jsonCollege.getString("Views"),
                                    jsonCollege.getString("Downloads"),
                                    "");
                            AppDataStore.allAppDetails.add(appDetail);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                    // Logs the last item's Id. On an empty array the index is -1, so this throws
                    // and the outer catch handles it; the task still returns and the chain goes
                    // on.
                    Log.e("AllApp ", " :: " + this.items.getJSONObject(this.items.length() - 1).getString("Id"));

                }

                // Not chained to the AllApp test with else, but the three strings differ, so a
                // task parses at most one list.
                if (this.listType.equalsIgnoreCase("WithBanner")) {
                    i = 0;



                    while (i < this.items.length()) {
                        try {
                            JSONObject jsonCollege = this.items.getJSONObject(i);
                            // Banner items go only into bannerApps and are never added to
                            // allAppDetails or allAppSummaries.
                            AppDataStore.bannerApps.add(new BannerApp(jsonCollege.getString("Id"),
                                    jsonCollege.getString("AcName"),
                                    jsonCollege.getString("AppName"),
                                    jsonCollege.getString("PackageName"),
                                    jsonCollege.getString("ShortDiscription"),
                                    jsonCollege.getString("Logo"),
                                    jsonCollege.getString("Icon"),
                                    jsonCollege.getString("PromoBanner"),
                                    jsonCollege.getString("Views"),
                                    jsonCollege.getString("Downloads")));
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        i++;

                    }
                    Log.e("WithBanner ", " :: " + this.items.getJSONObject(this.items.length() - 1).getString("Id"));
                } else if (this.listType.equals("WithoutBanner")) {
                    for (i = 0; i < this.items.length(); i++) {
                        try {
                            JSONObject jsonCollege = this.items.getJSONObject(i);
                            AppDataStore.noBannerApps.add(new NoBannerApp(jsonCollege.getString("Id"),
                                    jsonCollege.getString("AcName"),
                                    jsonCollege.getString("AppName"),
                                    jsonCollege.getString("PackageName"),
                                    jsonCollege.getString("ShortDiscription"),
                                    jsonCollege.getString("Logo"),
                                    jsonCollege.getString("Icon"),
                                    jsonCollege.getString("Views"),
                                    jsonCollege.getString("Downloads")));
                            // The detail copy gets "" for promoBanner, as NoBannerApp has no such
                            // field, and carries AcName as the last argument.
                            AppDetail appDetail = new AppDetail(jsonCollege.getString("Id"),
                                    jsonCollege.getString("AppName"),
                                    jsonCollege.getString("PackageName"),
                                    jsonCollege.getString("ShortDiscription"),
                                    jsonCollege.getString("Logo"),
                                    jsonCollege.getString("Icon"),
                                    "",
                                    jsonCollege.getString("Views"),
                                    jsonCollege.getString("Downloads"),
                                    jsonCollege.getString("AcName"));
                            AppDataStore.allAppDetails.add(appDetail);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }


                    }
                    Log.e("WithoutBanner ", " :: " + this.items.getJSONObject(this.items.length() - 1).getString("Id"));
                }
                Log.e("Insert ", "Data Success");
            } catch (Exception e) {
                e.printStackTrace();
                System.gc();
            } catch (Throwable t) {
                Log.e("Insert ", "Data Success");
            }
            return null;
        }

        // Lists are parsed one after another; the last one stops the service.
        protected void handleResult(String result) {
            super.onPostExecute(result);
            // Each stage starts the next with an array kept on the service, so the order is always
            // AllApp, WithBanner, WithoutBanner.
            if (this.listType.equalsIgnoreCase("AllApp")) {
                new DataLoadTask(Donya.this.bannerAppsArray, "WithBanner").execute();
            } else if (this.listType.equalsIgnoreCase("WithBanner")) {
                new DataLoadTask(Donya.this.noBannerAppsArray, "WithoutBanner").execute();
            } else if (this.listType.equalsIgnoreCase("WithoutBanner")) {
                Log.e("All App", "" + AppDataStore.allAppSummaries.size());
                Log.e("Without Banner", "" + AppDataStore.noBannerApps.size());
                Log.e("With Banner", "" + AppDataStore.bannerApps.size());
                // Reversal happens only after all three stages. From empty lists, 5 AllApp and 3
                // WithoutBanner items give allAppDetails 8 entries with the AllApp ones first;
                // after reversing, the last WithoutBanner item comes first.
                Collections.reverse(AppDataStore.allAppDetails);
                Collections.reverse(AppDataStore.allAppSummaries);
                stopSelf();
            } else
                stopSelf();
        }

        /**
         * Runs on a worker thread, so the list appends in parseApps happen off the main thread;
         * onPostExecute, and with it handleResult, runs on the main thread.
         */
        @Override
        protected Object doInBackground(Object[] os) {
            return parseApps(os);
        }

        @Override
        protected void onPostExecute(Object s) {
            handleResult((String) s);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Returns no binder; the work starts in onCreate, not through binding.
     */
    @Override
    public IBinder onBind(Intent arg0) {
        Log.e("Service", "Bind");
        return null;
    }

    /**
     * The request is sent from onCreate, so it goes out once per service instance; start requests
     * to an instance that is already running send nothing new.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("Service", "Created");
        this.requestQueue = Volley.newRequestQueue(this);
        fetchAppData();
    }

    @Override
    public void onDestroy() {
        Log.e("Service", "Destroyed");
        // Cancelling by the "MY_TAG" tag drops the pending request so its listeners are not
        // called; DataLoadTasks already started keep running.
        requestQueue.cancelAll("MY_TAG");
        requestQueue.stop();
        super.onDestroy();
        stopSelf();
    }

    /**
     * Builds the JSON body, wraps it in a POST whose success listener starts parsing and whose
     * error listener stops the service, then queues the request.
     */
    private void fetchAppData() {
        try {
            JSONObject post_dict = new JSONObject();
            // The body carries AppDataStore.appVersion as "devid" and a fixed package name; if
            // either put fails, requestBody stays null.
            post_dict.put("devid", AppDataStore.appVersion);
            post_dict.put("packname", "com.loryeffectc.photoeditor");
            this.requestBody = post_dict.toString();
        } catch (Exception ignored) {
        }

        // The JSON argument is null because getBody below supplies the body.
        this.appDataRequest = new JsonObjectRequest(Request.Method.POST, Uri.parse(url).
                buildUpon().toString(), (JSONObject) null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The response needs "payload" with all three arrays; if any is missing, the
                    // exception is caught here, no parsing starts, and the service stops.
                    JSONObject jsonResponse = response.getJSONObject("payload");
                    Donya.this.allAppsArray = jsonResponse.getJSONArray("AllApp");
                    Donya.this.bannerAppsArray = jsonResponse.getJSONArray("WithBanner");
                    Donya.this.noBannerAppsArray = jsonResponse.getJSONArray("WithoutBanner");
                    // Only the first stage starts here; the other two arrays wait in fields until
                    // handleResult reaches them.
                    new DataLoadTask(Donya.this.allAppsArray, "AllApp").execute();
                } catch (Exception e) {
                    e.printStackTrace();
                    stopSelf();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Volley fills networkResponse only when the server answered; a timeout or a lost
                // connection leaves it null, which is why it is checked before use.
                NetworkResponse native_Response = volleyError.networkResponse;
                if (volleyError instanceof ServerError && native_Response != null) {
                    try {
                        JSONObject repos = new JSONObject(new String(native_Response.data, HttpHeaderParser.parseCharset(native_Response.headers)));
                        Log.e("", "");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
                if (volleyError instanceof NetworkError) {
                } else if (volleyError instanceof ServerError) {
                } else if (volleyError instanceof AuthFailureError) {
                } else if (volleyError instanceof ParseError) {
                } else if (volleyError instanceof NoConnectionError) {
                } else if (volleyError instanceof TimeoutError) {
                }
                // Every error type ends here, so a failed request leaves the lists untouched and
                // the service stops.
                stopSelf();
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                byte[] body = null;
                try {
                    if (Donya.this.requestBody != null) {
                        body = Donya.this.requestBody.getBytes("utf-8");
                    }
                    return body;
                } catch (Exception ignored) {
                    VolleyLog.d("Unsupported Encoding while trying to get the bytes of %s using %s", Donya.this.requestBody, "utf-8");
                    return body;
                }
            }
        };
        // The first attempt times out after 30000 ms, and the single retry gets 30000 + 30000 ×
        // 1.0 = 60000 ms, so about 90 s can pass before onErrorResponse runs.
        this.appDataRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        // This tag matches the cancelAll call in onDestroy.
        this.appDataRequest.setTag("MY_TAG");
        requestQueue.add(this.appDataRequest);
    }
}
