package anywheresoftware.b4a.samples.httputils2;

/** Stand-in for B4A's HttpUtils2 service, only named by the generated fields. */
public class httputils2service {
}
