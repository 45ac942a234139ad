package V0;

public abstract class g_2 {
}
