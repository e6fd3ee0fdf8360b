// A stand-in for a Google measurement-library flag (not the real library): supplies the flag's value.
package measurement;

public interface FlagDefinition {
    Object zza();
}
